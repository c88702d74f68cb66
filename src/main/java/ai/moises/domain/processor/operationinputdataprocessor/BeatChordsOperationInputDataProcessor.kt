package ai.moises.domain.processor.operationinputdataprocessor

import ai.moises.data.model.operations.BeatChordsOperation
import ai.moises.data.model.operations.Operation
import ai.moises.data.model.operations.operationinput.OperationInputData
import ai.moises.data.model.operations.operationinput.OperationInputType
import ai.moises.domain.model.PlayableTask
import app.operation.input.OperationInputFactory

/**
 * A beat and chords operation gets the beat-chords input, which needs nothing from the task. Other
 * operations go to [fallbackProcessor].
 */
class BeatChordsOperationInputDataProcessor(
    private val operationInputCreatorFactory: OperationInputFactory,
    private val fallbackProcessor: OperationInputDataProcessor?
) : OperationInputDataProcessor {

    override suspend fun process(
        task: PlayableTask,
        operation: Operation
    ): OperationInputData? {
        if (operation !is BeatChordsOperation) {
            return fallbackProcessor?.process(task, operation)
        }

        return operationInputCreatorFactory.create(OperationInputType.BeatChords).createInputData()
    }
}
