/*
 * Picks the current campaign's paywall message for the modal type's offering tier and stores it in
 * the view model state.
 */
package ai.moises.ui.common.paywalldialog

import ai.moises.purchase.OfferingTier

internal suspend fun PaywallDialogViewModel.loadPaywallMessage() {
    // Any exception is discarded, so a failed lookup leaves the state as it was.
    runCatching {
        val campaign = getCampaignInteractor()
        val tier = modalType?.offeringTier
        val message = when (tier) {
            OfferingTier.Premium -> campaign?.paywallMessage?.premium
            OfferingTier.Pro -> campaign?.paywallMessage?.pro
            null -> null
            else -> null
        }
        if (message != null) mutableState.value = message
    }
}
