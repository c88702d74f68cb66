/*
 * Turns a task's operation into its input data, returning null when this processor cannot build
 * it.
 */
package ai.moises.domain.processor.operationinputdataprocessor

import ai.moises.data.model.operations.Operation
import ai.moises.data.model.operations.operationinput.OperationInputData
import ai.moises.domain.model.PlayableTask

interface OperationInputDataProcessor {
    suspend fun process(task: PlayableTask, operation: Operation): OperationInputData?
}
