package ai.moises.data

import ai.moises.data.model.LegacyTaskSubmission
import ai.moises.data.model.TaskSubmissionResponse

/**
 * ApiService builds this on the v2 base URL, sharing the task client.
 */
interface LegacyTaskApi {

    @Pd.o_2("task")
    suspend fun submitLegacyTask(@Pd.a_2 values: LegacyTaskSubmission): TaskSubmissionResponse

}
