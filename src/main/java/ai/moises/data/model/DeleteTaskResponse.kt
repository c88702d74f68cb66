/*
 * Holds the reply to a task deletion: an ok value and an optional error.
 */
package ai.moises.data.model

data class DeleteTaskResponse(var ok: String, var error: String?)
