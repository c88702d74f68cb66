/*
 * Gathers the finished separated tracks and generated metronome tracks of one task and hands them
 * to the track repository to fetch as playable. It loads the task's Separate and BeatsChords
 * operations, lets the current-operation interactor pick one of each class, and joins their track
 * lists with the separated tracks first.
 */
package ai.moises.domain.interactor

import ai.moises.data.model.OperationType
import ai.moises.data.model.isInProgress
import ai.moises.data.model.operations.MetronomeOperation
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.domain.interactor.getcurrenttaskoperationinteractor.GetCurrentTaskOperationInteractorImpl

/**
 * FetchPlayableTracks fetches the playable separated and generated tracks of a task
 */
class FetchPlayableTracks internal constructor(
    private val trackRepository: TrackRepositoryImpl,
    private val getCurrentTaskOperationInteractor: GetCurrentTaskOperationInteractorImpl,
    private val taskRepository: TaskMarker
) {
    suspend operator fun invoke(taskId: String, isOnline: Boolean) {
        // Returns without fetching anything when the task has neither operation type.
        val operations = taskRepository.getOperationsOfTypesByTaskId(
            taskId,
            listOf(OperationType.Separate, OperationType.BeatsChords)
        ).takeIf { it.isNotEmpty() } ?: return

        // operations without a status or still in progress are skipped
        val separateOperation =
            getCurrentTaskOperationInteractor(taskId, operations, SeparateOperation::class)
                ?.takeUnless { it.status?.isInProgress() ?: true }
        val separateSubtracks = separateOperation?.tracksList ?: emptyList()

        // Picked from the same operation list; a missing or unfinished operation only leaves this
        // list empty and does not stop the separated tracks from being fetched.
        val metronomeOperation =
            getCurrentTaskOperationInteractor(taskId, operations, MetronomeOperation::class)
                ?.takeUnless { it.status?.isInProgress() ?: true }
        val generatedTracks = metronomeOperation?.metronomeTracks ?: emptyList()

        val playables = separateSubtracks + generatedTracks
        // Still called when both lists are empty, with an empty list.
        trackRepository.fetchPlayableTracks(taskId, ArrayList(playables), isOnline, true)
    }
}
