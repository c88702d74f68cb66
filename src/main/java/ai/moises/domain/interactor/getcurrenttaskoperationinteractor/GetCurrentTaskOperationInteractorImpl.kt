/*
 * Picks which operation of a requested type a task should use now from its operation list, and
 * does the work on the given coroutine dispatcher. An operation counts as ready when it is a
 * sections operation that has not failed, or a completed operation that the cache checker accepts.
 * For separation types, the choice also weighs the task's selected separation type and the state
 * of its metronome operations. Other types just prefer the latest ready operation. When nothing
 * ready fits, each path falls back to the latest non-failed operation, then to the latest
 * operation of any status.
 */
package ai.moises.domain.interactor.getcurrenttaskoperationinteractor

import ai.moises.data.model.OperationStatus
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.operations.MetronomeOperation
import ai.moises.data.model.operations.Operation
import ai.moises.data.model.operations.SectionsOperation
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.domain.interactor.getisoperationcachedinteractor.OperationCachedChecker
import ai.moises.domain.interactor.taskseparationtypeselected.GetTaskSeparationTypeSelectedInteractor
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher

class GetCurrentTaskOperationInteractorImpl(
    val dispatcher: CoroutineDispatcher,
    val getIsOperationCachedInteractor: OperationCachedChecker,
    val getTaskSeparationTypeSelectedInteractor: GetTaskSeparationTypeSelectedInteractor,
) {

    companion object {
        /**
         * Matched by exact class, so a subclass of SectionsOperation is not counted here.
         */
        private val sectionsOperationClasses = listOf(SectionsOperation::class)
    }

    /**
     * The current operation of the given type, typed as that type.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun <T : Operation> invoke(
        taskId: String,
        operations: List<Operation>,
        operationType: KClass<T>
    ): T? = withContext(dispatcher) {
        // Separation operations also take the selected separation type into account
        if (SeparateOperation::class.java.isAssignableFrom(operationType.java)) {
            // The result is cast back to T unchecked, and both helpers only return elements
            // filtered by operationType, so the cast matches the requested type.
            getCurrentSeparateOperation(taskId, operations, operationType)
        } else {
            getCurrentOperation(operations, operationType)
        } as T?
    }

    private suspend fun getCurrentOperation(
        operations: List<Operation>,
        operationClass: KClass<out Operation>
    ): Operation? {
        val operationsOfType = operations.filterIsInstance(operationClass.java)

        // Order in the list is kept, so the latest ready one in list order wins; for example,
        // [ready A, ready B, failed C] gives B.
        val currentOperation = operationsOfType
            .lastOrNull { isOperationReady(it) }

        if (currentOperation != null) {
            return currentOperation
        }

        // Get latest operation that is not failed, or get the latest one
        val latestOperation = operationsOfType
            .lastOrNull { it.status != OperationStatus.Failed }
        // Returns null only when no operation of the type exists.
        return latestOperation ?: operationsOfType.lastOrNull()
    }

    private suspend fun getCurrentSeparateOperation(
        taskId: String,
        operations: List<Operation>,
        operationClass: KClass<out Operation>
    ): Operation? {
        val operationsOfType = operations.filterIsInstance(operationClass.java)
        // Only ready operations, meaning completed and cached ones or non-failed sections, are
        // candidates for the cached search.
        val operationsCompleted = operationsOfType.filter {
            isOperationReady(it)
        }

        val currentTaskSeparationTypeSelected =
            getTaskSeparationTypeSelectedInteractor(taskId)

        var currentOperation = searchForCurrentCachedSeparationOperationBasedOnSelectedType(
            currentTaskSeparationTypeSelected,
            operationsCompleted,
            operations
        )

        if (currentOperation != null) {
            return currentOperation
        }

        // Second choice: the latest non-failed operation of the selected type, whether or not it
        // is completed or cached.
        if (currentTaskSeparationTypeSelected != null) {
            val completedOperationsMatchingType = operationsOfType.filter {
                (it as? SeparateOperation)?.taskSeparationType == currentTaskSeparationTypeSelected
            }
            currentOperation =
                completedOperationsMatchingType.lastOrNull { it.status != OperationStatus.Failed }

            if (currentOperation != null) {
                return currentOperation
            }
        }

        // The last resort ignores the selected type.
        currentOperation =
            operationsOfType.lastOrNull { it.status != OperationStatus.Failed }
                ?: operationsOfType.lastOrNull()
        return currentOperation
    }


    /**
     * A non-failed sections operation counts as ready at once; any other operation must be
     * Completed and also pass the cache check, so a completed but uncached one is not ready.
     */
    private suspend fun isOperationReady(
        operation: Operation,
    ): Boolean {
        // If operation is sections operation, show it
        if (sectionsOperationClasses.contains(operation::class)
            && operation.status != OperationStatus.Failed
        ) {
            return true
        }

        if (operation.status == OperationStatus.Completed) {

            return getIsOperationCachedInteractor(operation)

        }

        return false
    }

    private suspend fun hasNoMetronomeOperationReady(operations: List<Operation>): Boolean {
        val metronomeOperation = operations.filterIsInstance<MetronomeOperation>()
        // An empty list means no metronome operation exists, which counts as none ready.
        if (metronomeOperation.isEmpty()) {
            return true
        }
        return metronomeOperation.none { isOperationReady(it) }
    }

    /**
     * With no metronome operations this also returns true, so the caller takes the latest
     * candidate.
     */
    private suspend fun isLastMetronomeOperationReady(operations: List<Operation>): Boolean {
        val lastOperation = operations.filterIsInstance<MetronomeOperation>().lastOrNull()
        if (lastOperation == null) {
            return true
        }
        return isOperationReady(lastOperation)
    }

    private suspend fun searchForCurrentCachedSeparationOperation(
        operations: List<Operation>,
        allOperations: List<Operation>,
    ): Operation? {
        // Branches are checked in order, and the earliest candidate is chosen only when some
        // metronome operation is ready but the last one is not; for example, metronomes [ready,
        // processing] with candidates [X, Y] give X.
        return when {

            operations.size <= 1 -> {
                // Returns the first and only
                operations.lastOrNull()
            }

            isLastMetronomeOperationReady(allOperations) -> {
                // Returns the latest operation for the selected separation type
                operations.lastOrNull()
            }

            hasNoMetronomeOperationReady(allOperations) -> {
                // Returns the latest operation for the selected separation type
                operations.lastOrNull()
            }

            else -> {
                // Returns the earliest operation for the selected separation type
                operations.reversed().lastOrNull()
            }
        }
    }

    /**
     * If the search over the selected type yields null, as it does for an empty match list, the
     * search repeats over all ready operations, so a selection with no match does not block a
     * cached result.
     */
    private suspend fun searchForCurrentCachedSeparationOperationBasedOnSelectedType(
        currentTaskSeparationTypeSelected: TaskSeparationType?,
        operationsCompleted: List<Operation>,
        operations: List<Operation>
    ): Operation? {
        // Null when no type is selected; an empty list when none of the ready operations has that
        // type.
        val completedOperationsMatchingType = currentTaskSeparationTypeSelected?.let { selectedType ->
            operationsCompleted.filter { it is SeparateOperation && it.taskSeparationType == selectedType }
        }

        // If there is no selected type or it returns null, search in all completed operations,
        // disregarding the selected type
        return (completedOperationsMatchingType?.let { searchForCurrentCachedSeparationOperation(
            it,
            operations
        ) }
            ?: searchForCurrentCachedSeparationOperation(operationsCompleted, operations))
    }
}
