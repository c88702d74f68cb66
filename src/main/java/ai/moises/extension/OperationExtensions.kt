package ai.moises.extension

import ai.moises.data.model.OperationStatus
import ai.moises.data.model.operations.Operation

/** True when an operation of the list is still queued or running on the server. */
fun List<Operation>.hasActiveOperation(): Boolean =
    any { it.status == OperationStatus.Queued || it.status == OperationStatus.Started }
