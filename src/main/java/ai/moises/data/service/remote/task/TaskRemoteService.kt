/*
 * Declares suspend calls for reading and changing remote tasks. These cover lyrics and their
 * languages, beats and chords, track counts, paged task lists, and updating, retyping or deleting
 * a task.
 */
package ai.moises.data.service.remote.task

import ai.moises.data.DataFetchStrategy
import ai.moises.data.model.BeatChordResult
import ai.moises.data.model.InputDescription
import ai.moises.data.model.LyricsLanguage
import ai.moises.data.model.LyricsLanguages
import ai.moises.data.model.RemoteTask
import ai.moises.data.model.TaskChanges
import ai.moises.data.model.TaskPageIndex
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TasksPageResult
import ai.moises.data.model.operations.operationinput.OperationInputData
import ai.moises.exception.DeleteTaskErrorException
import kotlinx.coroutines.flow.Flow

/**
 * The task calls that TaskGraphqlRemoteService makes over the task GraphQL client; members return
 * mapped results, and updates return nothing.
 */
interface TaskRemoteService {
    suspend fun getLyricsLanguages(): List<LyricsLanguages>
    /**
     * The nullable return lets an implementation report that no description could be made.
     */
    suspend fun createInputDescription(fileURLOrPath: String, type: InputDescription.Type): InputDescription?
    suspend fun updateSeparationType(separationType: TaskSeparationType, taskId: String)
    @Throws(DeleteTaskErrorException::class)
    suspend fun deleteTask(taskId: String)
    suspend fun updateTask(taskId: String, data: TaskChanges)
    /**
     * List<*> leaves the element type open, so callers must cast each item they read; the same
     * holds for getLyricsFromPath and getBeats.
     */
    suspend fun getLyricsFromMetadata(taskId: String): List<*>
    /**
     * Returns a Flow that can emit the count repeatedly, unlike getTracksTotalCount, which returns
     * a single value.
     */
    suspend fun getTracksTotalCountFlow(): Flow<Int>
    suspend fun getLyricsFromPath(path: String): List<*>
    suspend fun getBeats(path: String): List<*>
    suspend fun getTaskById(taskId: String): RemoteTask?
    suspend fun getTracksTotalCount(): Int
    /**
     * vocalsPath defaults to null, so callers may leave it out, and model may also be null.
     */
    suspend fun requestLyrics(taskId: String, language: LyricsLanguage, model: String?, vocalsPath: String? = null)
    suspend fun hasTaskOnLibrary(): Boolean
    /**
     * pageIndex is nullable, so the first page can be requested without one.
     */
    suspend fun getTasks(
        pageSize: Int,
        dataFetchStrategy: DataFetchStrategy,
        pageIndex: TaskPageIndex<Int>?,
        songId: String?,
        separationName: String?,
        types: List<String>?
    ): TasksPageResult<Int, RemoteTask>
    suspend fun fetchBeatChords(url: String): BeatChordResult
    suspend fun updateOperations(operationsData: Map<String, OperationInputData>)
}
