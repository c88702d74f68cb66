/*
 * Plain value holder pairing title and description text with an OfferingTier.
 */
package ai.moises.ui.mixer

import ai.moises.purchase.OfferingTier

data class TimeLimitationPaywall(
    val title: String,
    val description: String,
    val offeringTier: OfferingTier
)
