package ai.moises.exception

import ai.moises.data.model.operations.Operation
import kotlin.reflect.KClass

class OperationNotFoundException(val taskId: String, val operationType: KClass<out Operation>) :
    Exception("Operation ${operationType.simpleName} not found in task $taskId.")
