package ai.moises.domain.processor.operationinputdataprocessor

import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.operations.Operation
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.data.model.operations.operationinput.OperationInputData
import ai.moises.data.model.operations.operationinput.OperationInputType
import ai.moises.domain.model.PlayableTask
import app.mapping.InputToSeparationTypeMap
import app.operation.input.OperationInputFactory

/**
 * First of the reprocess chain: a separation gets the input of the input type that yields its
 * separation type. Other operations go to [fallbackProcessor].
 */
class SeparateOperationInputDataProcessor(
    private val operationInputCreatorFactory: OperationInputFactory,
    private val fallbackProcessor: OperationInputDataProcessor?
) : OperationInputDataProcessor {

    override suspend fun process(
        task: PlayableTask,
        operation: Operation
    ): OperationInputData? {
        if (operation !is SeparateOperation) {
            return fallbackProcessor?.process(task, operation)
        }

        // A separation without a type, or of a type no input yields, builds no input.
        val separationType = operation.taskSeparationType ?: return null
        @Suppress("UNCHECKED_CAST")
        val inputType = (InputToSeparationTypeMap.inputToSeparation as Map<OperationInputType, TaskSeparationType>)
            .entries
            .firstOrNull { it.value == separationType }
            ?.key
            ?: return null

        return operationInputCreatorFactory.create(inputType).createInputData()
    }
}
