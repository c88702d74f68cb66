/*
 * Filter choices for listing operations by their status.
 */
package ai.moises.data.model

enum class OperationStatusFilter {
    All,
    PendingOrCompleted,
    Failed,
}
