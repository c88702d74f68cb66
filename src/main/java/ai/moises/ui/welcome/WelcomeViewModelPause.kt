/*
 * Pauses playback by forwarding directly to the view model's video player.
 */
package ai.moises.ui.welcome

internal fun WelcomeViewModel.pauseBody() {
    videoPlayer.pause()
}
