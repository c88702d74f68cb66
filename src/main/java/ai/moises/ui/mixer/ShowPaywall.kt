/*
 * BillingEvent variant wrapping a TrackPaywallTypeInfoEvent, such as PaywallModal.
 */
package ai.moises.ui.mixer

data class ShowPaywall(
    val paywallType: TrackPaywallTypeInfoEvent
) : BillingEvent()
