/*
 * Reports whether a task can be played from cache by finding its current separate operation and
 * asking the track repository about each of its tracks.
 */
package ai.moises.domain.interactor.getistaskcachedinteractor

import ai.moises.data.model.Task
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.domain.interactor.getcurrenttaskoperationinteractor.GetCurrentTaskOperationInteractorImpl

internal class GetIsTaskCachedInteractorImpl(
    private val trackRepository: TrackRepositoryImpl,
    private val getCurrentTaskOperationInteractor: GetCurrentTaskOperationInteractorImpl,
) {
    suspend operator fun invoke(task: Task): Boolean {
        // Without a separate operation, the task counts as not cached.
        val operation = getCurrentTaskOperationInteractor(
            task.id.orEmpty(),
            task.operations,
            SeparateOperation::class
        ) as SeparateOperation? ?: return false

        // A null track list gives false, but an empty list gives true, because all on no elements
        // is true.
        return operation.tracksList?.all { trackRepository.getIsTrackCached(it) } ?: false
    }
}
