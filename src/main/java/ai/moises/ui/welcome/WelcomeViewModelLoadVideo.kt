/*
 * Prepares video loading by running setup on the view model's video player.
 */
package ai.moises.ui.welcome

internal fun WelcomeViewModel.loadVideoBody() {
    videoPlayer.setupPlayer()
}
