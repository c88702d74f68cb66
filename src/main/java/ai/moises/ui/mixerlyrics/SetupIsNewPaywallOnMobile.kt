/*
 * Copies the new-paywall interactor's current value into isNewPaywallOnMobile once.
 */
package ai.moises.ui.mixerlyrics

internal suspend fun MixerLyricsViewModel.setupIsNewPaywallOnMobile() {
    isNewPaywallOnMobile.setValue(getNewPaywallMobileInteractor().value)
}
