package app.operation.input

import ai.moises.data.model.operations.operationinput.OperationInputData

/** The input of one operation type, which builds the data sent with the operation. */
interface ListenerCallback {
    fun createInputData(): OperationInputData
}
