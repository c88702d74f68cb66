/*
 * TrackPaywallTypeInfoEvent variant that carries a PaywallModalType value.
 */
package ai.moises.ui.mixer

import ai.moises.ui.common.paywalldialog.PaywallModalType

data class PaywallModal(
    val paywallModalType: PaywallModalType
) : TrackPaywallTypeInfoEvent()
