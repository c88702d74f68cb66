/*
 * Maps each playable task to whether vocals are available and emits that flag downstream. It
 * checks the task's own tracks first, then the aux tracks of its first separate operation.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.model.TrackType
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.FlowCollector

class VocalsAvailableCollector(
    val downstream: FlowCollector<Boolean>,
    val viewModel: MixerHostViewModel
) : FlowCollector<PlayableTask?> {
    override suspend fun emit(value: PlayableTask?) {
        val task = value as PlayableTask
        var result: Boolean = if (task.tracks.any({ it.getType() == TrackType.Vocals })) {
            true
        } else {
            // Fall back to the stems of the task's first separate operation
            val separateOperation = task.operations.firstOrNull { it is SeparateOperation } as? SeparateOperation
            // Gives false when there is no separate operation or its aux track list is null.
            separateOperation?.getAuxTracksList()?.any({ it.getType() == TrackType.Vocals }) == true
        }
        downstream.emit(result)
    }
}
