package ai.moises.ui.playlist.playlist

import ai.moises.auth.authmanager.DispatchCollector
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Ties collection of the view model's UI state to the fragment's lifecycle.
 */
internal class SetupUiStateCollector(private val fragment: PlaylistFragment) {

    /**
     * Collects UI state from the ViewModel's [PlaylistViewModel.uiState] flow.
     * Starts when the Lifecycle reaches [Lifecycle.State.STARTED] and stops automatically
     * when the Lifecycle falls below [Lifecycle.State.STARTED].
     */
    suspend fun collect() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // repeatOnLifecycle suspends until the lifecycle is destroyed, so the caller's
            // coroutine stays suspended until then.
            fragment.viewModel.uiState.collect(DispatchCollector(fragment, 18))
        }
    }
}
