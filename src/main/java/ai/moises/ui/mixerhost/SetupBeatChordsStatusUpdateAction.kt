/*
 * Collects beat and chord status for a task into a MetronomeStatusCollector, which receives each
 * state.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn

internal class SetupBeatChordsStatusUpdateAction(
    private val viewModel: MixerHostViewModel,
    private val playableTask: PlayableTask
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // stateIn waits for a first value; collecting a StateFlow never completes, so this runs
        // until cancelled.
        viewModel.beatChordsService.observe(playableTask)
            .stateIn(scope)
            .collect(MetronomeStatusCollector(viewModel))
    }
}
