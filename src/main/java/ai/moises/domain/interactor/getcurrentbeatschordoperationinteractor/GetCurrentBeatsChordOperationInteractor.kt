package ai.moises.domain.interactor.getcurrentbeatschordoperationinteractor

import ai.moises.data.model.OperationStatus
import ai.moises.data.model.operations.BeatChordsOperation
import ai.moises.domain.model.PlayableTask

/**
 * Picks the beat-chords operation a playable task plays with: its latest completed one, else its
 * latest one that has not failed (still running), else null.
 */
class GetCurrentBeatsChordOperationInteractor {
    operator fun invoke(task: PlayableTask): BeatChordsOperation? {
        val operations = task.operations.filterIsInstance<BeatChordsOperation>()
        return operations.lastOrNull { it.status == OperationStatus.Completed }
            ?: operations.lastOrNull { it.status != OperationStatus.Failed }
    }
}
