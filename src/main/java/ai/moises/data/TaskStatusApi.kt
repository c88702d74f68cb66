package ai.moises.data

import ai.moises.data.model.TaskStatusResponse

/**
 * Contains endpoints & methods for fetching task status.
 *
 * @see ApiEndpoints
 */
interface TaskStatusApi {

    /**
     * Makes an asynchronous network request to fetch task status, specified by [taskId]
     * & [userToken] params.
     */
    @Pd.f("task")
    suspend fun getTaskStatus(
        @Pd.t("taskId") taskId: String,
        @Pd.t("userToken") userToken: String
    ): TaskStatusResponse
}
