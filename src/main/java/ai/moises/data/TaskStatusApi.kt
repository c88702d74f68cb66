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
    @retrofit2.http.GET("task")
    suspend fun getTaskStatus(
        @retrofit2.http.Query("taskId") taskId: String,
        @retrofit2.http.Query("userToken") userToken: String
    ): TaskStatusResponse
}
