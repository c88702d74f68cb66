/*
 * Turns each playable task from an upstream flow into the first BeatChordsOperation among its
 * operations, and passes that result to the downstream collector.
 */
package ai.moises.ui.songchordssettings

import ai.moises.data.model.operations.BeatChordsOperation
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.FlowCollector

class BeatChordsOperationCollector(
    private val downstream: FlowCollector<BeatChordsOperation?>,
) : FlowCollector<PlayableTask?> {
    /**
     * Sends null when the task is null, its operations are null, or it holds no
     * BeatChordsOperation; only the first match is forwarded.
     */
    override suspend fun emit(value: PlayableTask?) = downstream.emit(
        value?.operations?.filterIsInstance<BeatChordsOperation>()?.firstOrNull(),
    )
}
