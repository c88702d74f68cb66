package ai.moises.exception

import ai.moises.data.model.operations.operationinput.OperationInputType

class NotSupportedOperationInput(val operationInputType: OperationInputType) :
    Exception("Operation input not supported: $operationInputType")
