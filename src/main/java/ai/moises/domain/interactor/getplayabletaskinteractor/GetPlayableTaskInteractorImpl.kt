/*
 * Builds a PlayableTask for a task id from its current operations, requiring a finished separate
 * operation whose tracks all have cached files. Metronome tracks are appended only when they are
 * all cached too; otherwise they are left out without an error. Missing task, unusable separate
 * operation and uncached separate tracks each end in their own exception.
 */
package ai.moises.domain.interactor.getplayabletaskinteractor

import ai.moises.data.model.TaskTrack
import ai.moises.data.model.isInProgress
import ai.moises.data.model.operations.MetronomeOperation
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.domain.interactor.getcurrenttaskoperationsinteractor.GetCurrentTaskOperationsInteractorImpl
import ai.moises.domain.interactor.gettaskbyidinteractor.GetTaskByIdInteractorImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.PlayableTaskType
import ai.moises.exception.NoCachedTracksException
import ai.moises.exception.NoSeparateOperationAvailableException
import ai.moises.exception.TaskNotFoundException

class GetPlayableTaskInteractorImpl internal constructor(
    private val trackRepository: TrackRepositoryImpl,
    private val getCurrentTaskOperationsInteractor: GetCurrentTaskOperationsInteractorImpl,
    private val getTaskByIdInteractor: GetTaskByIdInteractorImpl,
) {

    // Returns null unless every track of the list has a cached file.
    private suspend fun List<TaskTrack>.getCachedTracks(): List<TaskTrack>? {
        // Tracks without a cached file are dropped here, so a size shortfall means at least one is
        // missing.
        val cachedTracks = mapNotNull {
            trackRepository.getStemTrackWithFileIfExists(it)
        }
        // For example, 4 tracks with 3 cached gives 3 < 4 and returns null; an empty list also
        // returns null.
        if (isEmpty() || cachedTracks.size < size) {
            return null
        }
        return cachedTracks
    }

    suspend operator fun invoke(taskId: String, playlistTaskId: String?): PlayableTask {

        // The task lookup takes the playlist id; a null result throws TaskNotFoundException before
        // any operation is read.
        val task = getTaskByIdInteractor(
            taskId = taskId,
            playlistId = playlistTaskId,
        ) ?: throw TaskNotFoundException(taskId = taskId)

        val operations = getCurrentTaskOperationsInteractor(taskId = taskId)

        val separateOperation = operations.filterIsInstance<SeparateOperation>().firstOrNull()

        // Throws when there is no separate operation, when its status is null (null != false is
        // true), or when it is still in progress.
        if (separateOperation == null || separateOperation.status?.isInProgress() != false) {
            throw NoSeparateOperationAvailableException(
                taskId = taskId,
                playlistTaskId = playlistTaskId,
            )
        }

        val metronomeOperation = operations.filterIsInstance<MetronomeOperation>().firstOrNull()

        // A null tracks list or any uncached separate track both end in NoCachedTracksException.
        val tracksList = separateOperation.tracksList?.getCachedTracks() ?: throw NoCachedTracksException(
            taskId = taskId,
            playlistTaskId = playlistTaskId,
        )

        // A mutable copy so the metronome tracks can be appended after the separate tracks.
        val playableTrackList = tracksList.toMutableList()
        // Any null along this chain skips the metronome tracks instead of failing.
        metronomeOperation?.metronomeTracks?.getCachedTracks()?.let(playableTrackList::addAll)

        // operations holds every current operation, including the separate one. The flow
        // interactor compares against it to detect changes.
        return PlayableTask(
            taskId = taskId,
            playlistTaskId = playlistTaskId,
            name = task.name ?: "",
            tracks = playableTrackList,
            separationType = separateOperation.taskSeparationType,
            isPremium = false,
            isDemo = task.isDemo,
            operations = operations,
            isOwner = task.isOwner,
            isRecord = task.isRecord,
            type = PlayableTaskType.Common,
        )
    }
}
