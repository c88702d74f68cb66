/*
 * Builds a stream of lyrics states for a task by combining two sources: the task's lyrics
 * operation, re-read each time the repository emits the task, and lyrics from task metadata. The
 * status path emits a loading state, then each combined result, keeping operation lyrics unless
 * metadata supplies lines. The repository is cast to TaskRepositoryImpl for these lookups, so the
 * injected TaskMarker must be that class.
 */
package ai.moises.domain.lyricsprovider

import ai.moises.data.model.LyricsResult
import ai.moises.data.model.Task
import ai.moises.data.model.operations.LyricsOperation
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.domain.interactor.getcurrenttaskoperationinteractor.GetCurrentTaskOperationInteractorImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class LyricsStatusProviderImpl(
    val coroutineDispatcher: CoroutineDispatcher,
    val taskRepository: TaskMarker,
    val getCurrentTaskOperationInteractor: GetCurrentTaskOperationInteractorImpl
) : LyricsProvider {

    override fun fetchLyrics(requestId: String): Flow<LyricsState> = flow {
        emitAll(getMetadataResult(requestId))
    }

    /**
     * When the task is not found, the flow completes without emitting anything; otherwise the
     * loading state comes before the first combined state.
     */
    fun getLyricsStatus(taskId: String): Flow<LyricsState> = flow {
        val task = taskRepository.fetchTaskById(taskId) ?: return@flow
        emit(LyricsLoadingState.INSTANCE)
        getLyricsStatusWithMetadata(task).collect {
            emit(it)
        }
    }

    private suspend fun getLyricsStatusWithMetadata(task: Task): Flow<LyricsState> = callbackFlow {
        // Tracks the last state sent, so an upstream error resends it; before the first emission
        // the error state is resent instead.
        var lastState: LyricsState = LyricsErrorState.INSTANCE

        combine(
            getLyricsOperationStatusFlow(task),
            getMetadataResult(task.taskId ?: "")
        ) { status, metadata ->
            val lyricsResult = (metadata as? Success)?.lyricsResult

            // Metadata lyrics take over only when they contain lines
            when {
                // A success state from the operation wins even when metadata has lines; a metadata
                // result that is not Success also falls through to the status.
                status is LyricsSuccessState -> status
                lyricsResult?.lyricsLines.isNullOrEmpty() -> status
                else -> metadata
            }
        }.catch {
            trySend(lastState)
        }.collect {
            lastState = it
            send(it)
        }

        // Keeps the channel open after combine finishes, so the flow ends only when its collector
        // cancels.
        awaitClose()
    }

    /**
     * Null task emissions are dropped, and each remaining task update maps to exactly one state.
     */
    private fun getLyricsOperationStatusFlow(task: Task): Flow<LyricsState> =
        (taskRepository as TaskRepositoryImpl)
            .getTaskAsFlow(task.taskId ?: "", null)
            .filterNotNull()
            .map { getTaskLyricsStatus(it) }

    /**
     * Runs on the injected dispatcher. A task with no lyrics operation yet asks for its language, to
     * be transcribed.
     */
    suspend fun getTaskLyricsStatus(task: Task): LyricsState = withContext(coroutineDispatcher) {
        val operation = getCurrentTaskOperationInteractor(task.taskId, task.operations, LyricsOperation::class)
        // When an operation exists the result is Success even if it wraps null, such as when there
        // is no lyrics path or the lines cannot be read.
        operation?.let { Success(getLyricsResult(it)) } ?: LyricsSelectLanguageState
    }

    private suspend fun getLyricsResult(operation: LyricsOperation): LyricsResult? {
        val lyricsPath = operation.lyricsPath ?: return null
        val lyricsLines = (taskRepository as TaskRepositoryImpl).getLyricsFromPath(lyricsPath.value) ?: return null
        return LyricsResult(lyricsLines, false)
    }

    /**
     * Each call asks the repository for a new metadata flow, and the unchecked cast assumes that
     * LyricsFlowCollector emits LyricsState values.
     */
    private suspend fun getMetadataResult(taskId: String): Flow<LyricsState> {
        val lyricsLinesFlow = (taskRepository as TaskRepositoryImpl).getLyricsFromMetadata(taskId)
        @Suppress("UNCHECKED_CAST")
        return LyricsFlowCollector(lyricsLinesFlow, 0) as Flow<LyricsState>
    }
}
