/*
 * Declares the task repository contract. Suspending calls return one result each: counts, pages,
 * single tasks, beats, lyrics and operations. Non-suspending calls return a Flow or a
 * PaginationState that the caller keeps observing. Writes go through deleteTasks,
 * updateSeparationType, updateOperations, updateTask, insertTaskNoteIntroduction and
 * addTaskToLibrary, and the interface itself holds no state and fixes no call order.
 */
package ai.moises.data.repository.taskrepository

import ai.moises.data.model.LyricsLine
import ai.moises.data.model.OperationType
import ai.moises.data.model.Task
import ai.moises.data.model.TaskChanges
import ai.moises.data.model.TaskNote
import ai.moises.data.model.TaskPageIndex
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TasksPageResult
import ai.moises.data.model.operations.Operation
import ai.moises.data.pagination.PaginationState
import kotlinx.coroutines.flow.Flow

/**
 * The task repository: the library's songs, their operations, lyrics, beats and notes.
 */
interface TaskMarker {
    suspend fun getTasksCount(): Int
    /**
     * The element type is Int?, so observers must handle null, unlike the plain Int from
     * getTasksCount.
     */
    val tasksCountAsFlow: Flow<Int?>
    fun getTasks(searchFilter: String?): PaginationState
    suspend fun deleteTasks(taskIds: Array<String>)
    /**
     * This overload of getTasks suspends and returns one Int-keyed page instead of a
     * PaginationState, and every parameter is nullable.
     */
    suspend fun getTasks(index: TaskPageIndex<Int>?, seed: String?, searchFilter: String?, types: List<String>?): TasksPageResult<Int, Task>
    suspend fun fetchTaskById(taskId: String): Task?
    suspend fun updateSeparationType(separationType: TaskSeparationType, taskId: String)
    suspend fun getTaskById(taskId: String, userId: String?): Task?
    suspend fun getBeats(taskId: String): List<*>
    fun getTaskAsFlow(taskId: String, userId: String?): Flow<Task?>
    fun getLyricsFromMetadata(taskId: String): Flow<List<LyricsLine>?>
    suspend fun getLyricsFromPath(path: String): List<LyricsLine>?
    suspend fun requestLyrics(taskId: String, language: ai.moises.data.model.LyricsLanguage, vocalsUrl: String)
    suspend fun getOperationsOfTypesByTaskId(taskId: String, types: List<OperationType>): List<Operation>
    suspend fun updateOperations(operationsData: Map<Operation, Any?>)
    fun addTaskToLibrary(task: Task)
    suspend fun updateTask(taskId: String, task: TaskChanges)
    suspend fun insertTaskNoteIntroduction(taskId: String)
    suspend fun getLatestTaskNote(taskId: String): TaskNote?
}
