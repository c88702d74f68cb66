/*
 * Serves local task data through a service that must in fact be a TaskCacheService, or each cast
 * below throws. The service's Apollo client gives watched, cache-only track queries and takes
 * direct writes of the library's total song count into its normalized store. The service's
 * database stores task notes. getTaskFlow returns the same wrapper as getTrackPagination, and
 * saveTasksCount only forwards to refreshTracksTotalCount.
 */
package ai.moises.data.repository.taskrepository

import ai.moises.data.dao.MetronomeStatusDAO
import ai.moises.data.dao.TaskNoteRelationLoader
import ai.moises.data.dao.insertTaskNoteWithAttachments
import ai.moises.data.datamapper.TaskNoteMapper
import ai.moises.data.db.AppDatabase_Impl
import ai.moises.data.model.RemoteTask
import ai.moises.data.pagination.ChordsFlowMapper
import ai.moises.data.service.local.task.TaskCacheService
import ai.moises.data.service.local.task.TaskLocalService
import ai.moises.graphql.generated.TrackQuery
import ai.moises.graphql.generated.TracksTotalCountQuery
import ai.moises.graphql.generated.type.LibraryScope
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.watch

public class TaskLocalDataSourceImpl(
    public val taskLocalService: TaskLocalService,
    public val metronomeStatusService: MetronomeStatusDAO
) {
    /** The name the notes instructions interactor gives to [taskLocalService]. */
    public val service: TaskLocalService get() = taskLocalService

    public suspend fun deleteTask(taskId: String) {
        // Any failure, including the cast when the service isn't a TaskCacheService, is caught and
        // discarded, so deleting never throws to the caller.
        runCatching { (taskLocalService as TaskCacheService).deleteTask(taskId) }
    }

    public fun getTrackPagination(taskId: String): ChordsFlowMapper<Any?> {
        val cacheService = taskLocalService as TaskCacheService
        val call = cacheService.apolloClient.query(TrackQuery(taskId))
        // Only the normalized cache is read; no network request is made
        call.fetchPolicy(FetchPolicy.CacheOnly)
        // watch keeps emitting whenever the cached TrackQuery record for this id changes, not just
        // once.
        val flow = call.watch()
        return ChordsFlowMapper(flow, cacheService, 8)
    }

    public suspend fun refreshTracksTotalCount(totalCount: Int) {
        val apolloClient = (taskLocalService as TaskCacheService).apolloClient
        // Writes the count straight into the cache under the MY_SONGS-scoped total count query, so
        // anything watching that query sees the new total without a network call.
        apolloClient.apolloStore.writeOperation(
            TracksTotalCountQuery(listOf(LibraryScope.MY_SONGS)),
            TracksTotalCountQuery.Data(TracksTotalCountQuery.TracksV2(totalCount))
        )
    }

    public fun getTaskFlow(taskId: String): ChordsFlowMapper<Any?> = getTrackPagination(taskId)

    public suspend fun getLyricsFromMetadata(taskId: String) = taskLocalService.getLyricsFromMetadata(taskId)

    public suspend fun saveTasksCount(totalCount: Int) {
        refreshTracksTotalCount(totalCount)
    }

    /** Stores the tasks' notes, each with its attachments and videos, in the local database. */
    public suspend fun saveNotes(tasks: List<RemoteTask>) {
        val database = (taskLocalService as TaskCacheService).database as AppDatabase_Impl
        // The notes of all tasks are flattened into one list, then mapped and inserted together.
        TaskNoteRelationLoader(database).insertTaskNoteWithAttachments(TaskNoteMapper.map(tasks.flatMap { it.notes }))
    }
}

/** The name the repository gives to [TaskLocalDataSourceImpl]. */
typealias TaskLocalDataSource = TaskLocalDataSourceImpl
