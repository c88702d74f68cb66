/*
 * Carries the task id and user token for a task deletion request.
 */
package ai.moises.data.model

data class DeleteTaskSubmission(var taskId: String, var userToken: String)
