package ai.moises.domain.interactor.getcurrenttaskoperationsinteractor

import ai.moises.data.model.operations.Operation
import ai.moises.domain.interactor.getcurrenttaskoperationinteractor.GetCurrentTaskOperationInteractorImpl
import ai.moises.domain.interactor.gettaskbyidinteractor.GetTaskByIdInteractorImpl

class GetCurrentTaskOperationsInteractorImpl(
    private val getTaskByIdInteractor: GetTaskByIdInteractorImpl,
    private val getCurrentTaskOperationInteractor: GetCurrentTaskOperationInteractorImpl,
) {
    /**
     * The current operation of each operation type the task holds, in the order the types first
     * appear. An unknown task has none.
     */
    suspend operator fun invoke(taskId: String): List<Operation> {
        val operations = getTaskByIdInteractor(taskId, null)?.operations.orEmpty()
        return operations.map { it::class }.distinct().mapNotNull { operationClass ->
            getCurrentTaskOperationInteractor(taskId, operations, operationClass)
        }
    }
}
