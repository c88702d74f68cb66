/*
 * Declares the cached task store: single and batch task reads, beats, lyrics and beat chords by
 * key, plus task updates and deletion, all of them suspending.
 */
package ai.moises.data.service.local.task

import ai.moises.data.model.Beat
import ai.moises.data.model.BeatChord
import ai.moises.data.model.LyricsLine
import ai.moises.data.model.Task
import ai.moises.data.model.TaskChanges

/**
 * The local (cached) side of the tasks.
 */
interface TaskLocalService {
    suspend fun updateTaskPlayListLocally(taskId: String, updatedPlaylistIds: ArrayList<String>)
    suspend fun updateTask(taskId: String, taskChanges: TaskChanges)
    suspend fun getTaskCache(taskId: String): Task?
    suspend fun getTasksCount(): Int
    suspend fun getTasksById(taskIds: List<String>): List<Task>
    suspend fun getTaskById(key: String): Task?
    suspend fun getBeats(key: String): List<Beat>
    suspend fun getLyricsFromPath(key: String): List<LyricsLine>
    suspend fun getLyricsFromMetadata(key: String): List<LyricsLine>
    /**
     * Only this lookup returns a nullable list, while the other list reads here return non-null
     * lists.
     */
    suspend fun fetchBeatChords(key: String): List<BeatChord>?
    suspend fun deleteTask(taskId: String)
}
