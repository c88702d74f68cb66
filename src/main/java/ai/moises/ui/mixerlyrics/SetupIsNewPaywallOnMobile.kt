package ai.moises.ui.mixerlyrics

private suspend fun MixerLyricsViewModel.setupIsNewPaywallOnMobile() {
    // Reads the current value once; later changes are not observed.
    isNewPaywallOnMobile.i(getNewPaywallMobileInteractor().value)
}
