/*
 * Turns the interactor's track state flow for one task into a StateFlow in the caller's scope and
 * hands each value to TrackControlStatesChanged.
 */
package ai.moises.ui.mixer

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn

internal class TrackControlStatesListener(
    private val viewModel: MixerViewModel,
    private val playableTask: PlayableTask
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        // stateIn suspends until the first value arrives, and collectLatest cancels an unfinished
        // handler when a newer state comes in.
        viewModel.getCurrentTaskTracksStatesInteractor.invoke(playableTask)
            .stateIn(coroutineScope)
            .collectLatest { TrackControlStatesChanged(viewModel).invoke(it) }
    }
}
