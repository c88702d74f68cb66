/*
 * Preloads the first demo song and wraps any failure in the returned Result.
 */
package ai.moises.ui

class StartDemoSongPreload(private val viewModel: MainActivityViewModel) {

    internal suspend fun run() = runCatching {
        viewModel.tryPreloadFirstDemoSongInteractor.invoke()
    }
}
