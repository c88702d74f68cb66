package ai.moises.domain.lyricsprovider

import ai.moises.data.model.LyricsResult
import ai.moises.data.model.Task
import ai.moises.data.model.operations.LyricsOperation
import ai.moises.data.repository.taskrepository.TaskRepository
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.domain.currenttask.CurrentTaskOperationInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import taskextensions.fetchTaskById

internal class LyricsStatusProviderImpl(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val taskRepository: TaskRepository,
    private val currentTaskOperationInteractor: CurrentTaskOperationInteractor,
) {
    fun getLyricsStatus(taskId: String): Flow<LyricsState> = flow {
        // An unknown task ends the flow with no emission at all, not even the loading state.
        val task = taskRepository.fetchTaskById(taskId) ?: return@flow
        emit(LyricsLoadingState)
        getLyricsStatusWithMetadata(task).collect {
            emit(it)
        }
    }

    private suspend fun getLyricsStatusWithMetadata(task: Task): Flow<LyricsState> = callbackFlow {
        var lastState: LyricsState = LyricsErrorState

        combine(
            getLyricsOperationStatusFlow(task),
            getMetadataResult(task.taskId ?: "")
        ) { status, metadata ->
            val lyricsResult = (metadata as? Success)?.lyricsResult

            // Metadata lyrics take over only when they contain lines
            when {
                // A LyricsSuccessState from the operation always wins over metadata.
                status is LyricsSuccessState -> status
                lyricsResult?.lyricsLines.isNullOrEmpty() -> status
                else -> metadata
            }
        }.catch {
            // On failure, re-emit the last state sent, or LyricsErrorState if nothing was sent
            // yet, so collectors never see the exception.
            trySend(lastState)
        }.collect {
            lastState = it
            send(it)
        }

        // Keeps the channel open after combine completes or fails, so the flow ends only when the
        // collector cancels.
        awaitClose()
    }

    private fun getLyricsOperationStatusFlow(task: Task): Flow<LyricsState> =
        (taskRepository as TaskRepositoryImpl)
            .getTaskAsFlow(task.taskId ?: "", null)
            .map { getTaskLyricsStatus(it) }

    private suspend fun getMetadataResult(taskId: String): Flow<LyricsState> {
        return taskId
            .let { (taskRepository as TaskRepositoryImpl).getTaskAsFlow(it, null) }
            .mapLyricsMetadataResult()
    }

    private suspend fun getLyricsResult(operation: LyricsOperation): LyricsResult? {
        return taskRepository.getLyricsFromPath(operation.lyricsPath)
    }

    private suspend fun getTaskLyricsStatus(task: Task): LyricsState = withContext(coroutineDispatcher) {
        val taskId = task.taskId.orEmpty()
        val operation = currentTaskOperationInteractor.getOperationOfType(
            taskId = taskId,
            operations = task.operations,
            type = LyricsOperation::class,
        ) ?: return@withContext LyricsSuccessState
        val status = operation.status?.asLyricsStatus() ?: return@withContext LyricsSuccessState

        if (status !is Success) return@withContext status

        getLyricsResult(operation).let {
            // Only an explicitly empty line list maps to LyricsEmptyState; a null result or null
            // lines still yields Success, possibly with a null lyricsResult.
            when (it?.lyricsLines?.isEmpty()) {
                true -> LyricsEmptyState
                else -> Success(lyricsResult = it)
            }
        }
    }
}
