package ai.moises.domain.interactor.getplayabletaskflowinteractor

import ai.moises.data.model.OperationStatus
import ai.moises.data.model.operations.Operation

/**
 * Matches the operations that are replaced by [taskOperation]: the same operation,
 * or any optional operation of the same type once [taskOperation] has completed.
 */
internal class UpdatePlayableTaskFilter(
    private val updater: GetPlayableTaskFlowInteractorImpl,
    private val taskOperation: Operation,
) : (Operation) -> Boolean {
    override fun invoke(operation: Operation): Boolean {
        // The same operation, matched by type and id, is always replaced.
        if (operation.id == taskOperation.id && operation::class == taskOperation::class) {
            return true
        }
        if (operation::class != taskOperation::class) {
            return false
        }
        // Other ids of the same type are dropped only for sections or lyrics once taskOperation
        // has completed, leaving one completed result of that type.
        return updater.operationTypes.contains(operation::class) &&
            taskOperation.status == OperationStatus.Completed
    }
}
