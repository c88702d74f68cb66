/*
 * Removes the stored tracks of operations that are outdated. An operation is outdated when the
 * fetched task still lists it but the task's current operations do not. It fetches the task's
 * operation list and keeps only the cacheable operations that have no current operation of the
 * same class and id. It then deletes tracks only for the operations the checker reports as cached.
 */
package ai.moises.domain.interactor.discardoutdatedtracksinteractor

import ai.moises.data.model.operations.Operation
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.domain.interactor.getcurrenttaskoperationsinteractor.GetCurrentTaskOperationsInteractorImpl
import ai.moises.domain.interactor.getisoperationcachedinteractor.OperationCachedChecker
import ai.moises.domain.interactor.gettaskbyidinteractor.GetTaskByIdInteractorImpl
import ai.moises.exception.TaskNotFoundException

class DiscardOutdatedTracksInteractorImpl internal constructor(
    private val getTaskByIdInteractor: GetTaskByIdInteractorImpl,
    private val getCurrentTaskOperationsInteractor: GetCurrentTaskOperationsInteractorImpl,
    private val operationCachedInteractor: OperationCachedChecker,
    private val trackRepository: TrackRepositoryImpl,
) {

    suspend operator fun invoke(taskId: String) {
        // A missing task or a null operations list both throw TaskNotFoundException before any
        // current operations are read or tracks deleted.
        val fetchedTask = getTaskByIdInteractor(taskId, null)?.operations ?: throw TaskNotFoundException(taskId)
        val currentTaskOperations = getCurrentTaskOperationsInteractor(taskId)
        // Cacheable operations of the task that no current operation of the same type and id matches
        fetchedTask.filter { fetchedOperation ->
            val isCacheableOperation = Operation.cacheableOperations.any { it.isInstance(fetchedOperation) }
            if (!isCacheableOperation) return@filter false
            return@filter currentTaskOperations.none { it::class.isInstance(fetchedOperation) && it.id == fetchedOperation.id }
        }.forEach { outdatedOperation ->
            if (operationCachedInteractor.isOperationCached(outdatedOperation)) {
                // Tracks are deleted by task id and operation id, and outdated operations that are
                // not cached are skipped.
                trackRepository.deleteOperationTracks(taskId, outdatedOperation.id)
            }
        }
    }

}
