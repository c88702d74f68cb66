package ai.moises.data.service.remote.task

import ai.moises.data.DataFetchStrategy
import ai.moises.data.model.InputDescription
import ai.moises.data.model.LyricsLanguage
import ai.moises.data.model.TaskChanges
import ai.moises.data.model.TaskPageIndex
import ai.moises.data.model.TaskSeparationType
import ai.moises.exception.DeleteTaskErrorException
import ai.moises.graphql.generated.AddInputToExistingTaskMutation
import ai.moises.graphql.generated.CancelTaskMutation
import ai.moises.graphql.generated.DeleteTaskMutation
import ai.moises.graphql.generated.RequestLyricsMutation
import ai.moises.graphql.generated.TasksCountQuery
import ai.moises.graphql.generated.TasksPushNotificationMessageQuery
import ai.moises.graphql.generated.TasksStatusQuery
import ai.moises.graphql.generated.TrackDetailsQuery
import ai.moises.graphql.generated.TracksListQuery
import ai.moises.graphql.generated.TracksListV2Query
import ai.moises.graphql.generated.UpdateTaskMutation
import ai.moises.graphql.generated.UpdateTaskSeparationTypeMutation
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow

/**
 * Most members return the raw Apollo response, so callers must check its data and errors
 * themselves.
 */
internal interface TaskRemoteService {
    /**
     * Returns the same query data type as getTaskDetails.
     */
    suspend fun getTaskById(taskId: String): ApolloResponse<TrackDetailsQuery.Data>
    /**
     * Returns the same query data type as getRecentTasks.
     */
    suspend fun getUserTasks(): ApolloResponse<TracksListQuery.Data>
    suspend fun getRecentTasks(): ApolloResponse<TracksListQuery.Data>
    suspend fun getTaskStatus(taskId: String): ApolloResponse<TasksStatusQuery.Data>
    suspend fun getTaskFcmNotification(taskId: String): ApolloResponse<TasksPushNotificationMessageQuery.Data>
    /**
     * Unlike getTasksCount, this gives the count as a stream of plain Int values, not one
     * response.
     */
    suspend fun getTasksCountAsFlow(): Flow<Int>
    suspend fun cancelTask(taskId: String): ApolloResponse<CancelTaskMutation.Data>
    suspend fun getTaskDetails(taskId: String): ApolloResponse<TrackDetailsQuery.Data>
    suspend fun requestLyrics(
        taskId: String,
        language: LyricsLanguage,
        modelVersion: String
    ): ApolloResponse<RequestLyricsMutation.Data>
    suspend fun getTasksCount(): ApolloResponse<TasksCountQuery.Data>
    suspend fun addTaskInput(
        taskId: String,
        inputType: InputDescription.Type
    ): ApolloResponse<AddInputToExistingTaskMutation.Data>
    suspend fun updateTask(
        taskId: String,
        changes: TaskChanges
    ): ApolloResponse<UpdateTaskMutation.Data>
    /**
     * Returns nothing, so callers get no response to inspect.
     */
    suspend fun updateTaskMetadata(metadata: LinkedHashMap<String, Any?>)
    /**
     * Takes separationType before taskId, unlike the other task methods, so named arguments help
     * avoid swapping them.
     */
    suspend fun updateSeparationType(
        separationType: TaskSeparationType,
        taskId: String
    ): ApolloResponse<UpdateTaskSeparationTypeMutation.Data>
    /**
     * The annotation lets Java callers handle DeleteTaskErrorException as a checked exception.
     */
    @Throws(DeleteTaskErrorException::class)
    suspend fun deleteTask(taskId: String): ApolloResponse<DeleteTaskMutation.Data>
    /**
     * cursor is nullable, so a page can be requested without one.
     */
    suspend fun getTasksPage(
        limit: Int,
        fetchStrategy: DataFetchStrategy,
        pageIndex: TaskPageIndex,
        userId: String,
        cursor: String?,
        subtypeFilters: List<InputDescription.SubType>
    ): ApolloResponse<TracksListV2Query.Data>
}
