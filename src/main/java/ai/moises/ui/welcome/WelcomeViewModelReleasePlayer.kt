/*
 * Suspends while the view model's video player releases its resources.
 */
package ai.moises.ui.welcome

internal suspend fun WelcomeViewModel.releasePlayerBody() {
    videoPlayer.release()
}
