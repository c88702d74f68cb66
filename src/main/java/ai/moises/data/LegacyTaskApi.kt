/*
 * Declares the POST task call that submits a legacy task and returns the submission response.
 */
package ai.moises.data

import ai.moises.data.model.LegacyTaskSubmission
import ai.moises.data.model.TaskSubmissionResponse

interface LegacyTaskApi {

    @retrofit2.http.POST("task")
    suspend fun submitLegacyTask(@retrofit2.http.Body values: LegacyTaskSubmission): TaskSubmissionResponse

}
