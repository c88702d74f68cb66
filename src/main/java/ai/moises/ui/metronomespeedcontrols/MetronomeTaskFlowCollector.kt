/*
 * Maps each upstream PlayableTask emission, null included, to the metronome returned by the view
 * model's interactor and emits that downstream; the task value itself is not used.
 */
package ai.moises.ui.metronomespeedcontrols

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.FlowCollector

class MetronomeTaskFlowCollector(
    val downstream: FlowCollector<Any?>,
    val viewModel: MetronomeSpeedControlsViewModel
): FlowCollector<PlayableTask?> {
    override suspend fun emit(value: PlayableTask?) {
        downstream.emit(
            viewModel.getCurrentTaskMetronomeInteractor.getMetronome()
        )
    }
}
