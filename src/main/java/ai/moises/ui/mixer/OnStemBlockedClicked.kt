/*
 * Handles a tap on a blocked stem. If the subscription-management check throws, it emits that
 * error and stops. Otherwise it always emits a paywall event, and the current locked state, track
 * role and separation type choose which paywall.
 */
package ai.moises.ui.mixer

import ai.moises.data.model.TrackRole
import ai.moises.data.repository.trackrepository.TrackRoleGroups
import ai.moises.ui.common.paywalldialog.PaywallModalType

internal suspend fun MixerViewModel.onStemBlockedClicked(trackRole: TrackRole) {
    try {
        assertSubscriptionManagementInteractor()
    } catch (e: Throwable) {
        uiEvents.value = MixerUiEvent.CannotManageSubscription(e)
        return
    }

    val isPercussion = trackRole in TrackRoleGroups.percussionTrackRoles
    val paywallToShow = when {
        // An unlocked state still emits ShowPaywall, carrying NoPaywall.
        lockedStateInteractor.getLockedStateFlow().value.not() -> NoPaywall
        // Percussion roles and HiFi separations get the pro-track modal; any other locked stem
        // gets the generic blocked modal.
        isPercussion || this.playableTask?.separationType?.isHiFi() == true -> PaywallModal(PaywallModalType.BlockedProTrack)
        else -> PaywallModal(PaywallModalType.StemBlocked)
    }

    uiEvents.value = MixerUiEvent.ShowPaywall(paywallToShow)
}
