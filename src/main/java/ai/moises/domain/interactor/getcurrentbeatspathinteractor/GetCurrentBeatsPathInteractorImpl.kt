/*
 * Looks up a task by id, picks its current beat-chords operation and returns that operation's
 * beats path. Each step throws its own exception when its result is missing, so getBeatsPath
 * either returns a non-empty path or fails.
 */
package ai.moises.domain.interactor.getcurrentbeatspathinteractor

import ai.moises.data.model.BeatsPath
import ai.moises.data.model.Task
import ai.moises.data.model.operations.BeatChordsOperation
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.domain.interactor.getcurrenttaskoperationinteractor.GetCurrentTaskOperationInteractorImpl
import ai.moises.exception.OperationNotFoundException
import ai.moises.exception.TaskNotFoundException
import ai.moises.utils.BeatsPathNotFoundException

class GetCurrentBeatsPathInteractorImpl(
    private val taskRepository: TaskMarker,
    private val getCurrentTaskOperationInteractor: GetCurrentTaskOperationInteractorImpl,
) {

    /**
     * A task the repository does not find raises TaskNotFoundException with the requested id.
     */
    suspend fun getTask(taskId: String): Task = taskRepository.getTaskById(taskId, null) ?: throw TaskNotFoundException(
        taskId = taskId
    )

    /**
     * A null task id is passed on as an empty string, both to the lookup and to the exception.
     */
    suspend fun getCurrentSeparateOperation(task: Task): BeatChordsOperation = getCurrentTaskOperationInteractor(
        taskId = task.id.orEmpty(),
        operations = task.operations,
        operationType = BeatChordsOperation::class
    ) ?: throw OperationNotFoundException(
        taskId = task.id.orEmpty(),
        operationType = BeatChordsOperation::class
    )

    suspend fun getBeatsPath(taskId: String): BeatsPath {
        val task = getTask(taskId)
        val operation = getCurrentSeparateOperation(task)
        // A null path and a path whose wrapped value is empty both end in
        // BeatsPathNotFoundException.
        return operation.beatsPath?.let(::BeatsPath)?.takeIf { it.value.isNotEmpty() }
            ?: throw BeatsPathNotFoundException()
    }

}
