package ai.moises.domain.interactor.getcurrenttaskoperationinteractor

import ai.moises.data.model.operations.Operation
import ai.moises.data.model.operations.SeparateOperation
import dispatchers.DispatcherProvider
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext

class GetCurrentTaskOperationInteractorImpl(
    private val dispatcher: DispatcherProvider,
) : GetCurrentTaskOperationInteractor {

    /**
     * The lookup runs on the IO dispatcher, so callers need not switch context themselves.
     */
    override suspend operator fun invoke(
        operationType: KClass<out Operation>,
        taskId: String,
        operations: List<Operation>,
    ): Operation? = withContext(dispatcher.io) {
        // This is an exact class match, so a subclass of SeparateOperation takes the generic
        // branch. Only this branch uses taskId.
        if (operationType == SeparateOperation::class) {
            getCurrentSeparateOperation(
                taskId = taskId,
                operations = operations,
                operationType = operationType,
            )
        } else {
            getCurrentOperation(
                operations = operations,
                operationType = operationType,
            )
        }
    }
}
