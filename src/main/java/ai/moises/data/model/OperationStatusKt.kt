/*
 * Only Queued and Started count as in progress.
 */
package ai.moises.data.model

private val IN_PROGRESS_STATUSES = arrayOf(OperationStatus.Started, OperationStatus.Queued)

fun OperationStatus.isInProgress() = this in IN_PROGRESS_STATUSES
