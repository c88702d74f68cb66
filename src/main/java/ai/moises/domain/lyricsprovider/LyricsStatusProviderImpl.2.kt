package ai.moises.domain.lyricsprovider

import ai.moises.data.model.LyricsResult
import ai.moises.data.model.Task
import ai.moises.data.model.operations.LyricsOperation
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.domain.interactor.getcurrenttaskoperationinteractor.GetCurrentTaskOperationInteractorImpl
import dispatcher.DispatcherProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class LyricsStatusProviderImpl(
    val coroutineDispatcher: DispatcherProvider,
    val taskRepository: TaskMarker,
    val getCurrentTaskOperationInteractor: GetCurrentTaskOperationInteractorImpl
) : LyricsProvider {

    /**
     * The flow is cold, so each collection looks up the metadata lyrics again.
     */
    override fun fetchLyrics(requestId: String): Flow<LyricsState> = flow {
        emitAll(getMetadataResult(requestId))
    }

    /**
     * Runs on the injected dispatcher. A task whose current operation is not a LyricsOperation
     * still yields Success(null).
     */
    suspend fun getTaskLyricsStatus(task: Task): LyricsState = withContext(coroutineDispatcher) {
        val operation = getCurrentTaskOperationInteractor.invoke(task) as? LyricsOperation
        Success(operation?.let { getLyricsResult(it) })
    }

    private suspend fun getLyricsResult(operation: LyricsOperation): LyricsResult? {
        // With no lyrics path there is nothing to load, so the result stays null.
        val lyricsPath = operation.lyricsPath ?: return null
        val lyricsLines = (taskRepository as TaskRepositoryImpl).getLyricsFromPath(lyricsPath)
        // Lyrics read from a file path are never marked as limited.
        return LyricsResult(lyricsLines, false)
    }

    private suspend fun getMetadataResult(taskId: String): Flow<LyricsState> {
        val lyricsLinesFlow = (taskRepository as TaskRepositoryImpl).getLyricsFromMetadata(taskId)
        return LyricsMapFlow(lyricsLinesFlow, 0)
    }
}
