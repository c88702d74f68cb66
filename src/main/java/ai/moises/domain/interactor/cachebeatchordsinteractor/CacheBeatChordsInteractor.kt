/*
 * Looks up a task, picks its current beat-chords operation, then refreshes the local beat-chords
 * data and loads the beats for that operation in parallel on the injected dispatcher. Each helper
 * wraps its repository call in runCatching, so neither failure cancels the other inside awaitAll,
 * and invoke finishes normally.
 */
package ai.moises.domain.interactor.cachebeatchordsinteractor

import ai.moises.data.model.operations.BeatChordsOperation
import ai.moises.data.repository.beatschordsrepository.BeatsChordsRepository
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.domain.interactor.getcurrenttaskoperationinteractor.GetCurrentTaskOperationInteractorImpl
import ai.moises.domain.interactor.gettaskbyidinteractor.GetTaskByIdInteractorImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class CacheBeatChordsInteractor(
  private val dispatcher: CoroutineDispatcher,
  private val taskRepository: TaskMarker,
  private val getTaskByIdInteractor: GetTaskByIdInteractorImpl,
  private val getCurrentTaskOperationInteractor: GetCurrentTaskOperationInteractorImpl,
  private val beatsChordsRepository: BeatsChordsRepository,
) {
  private suspend fun getBeatChords(operation: BeatChordsOperation) {
    runCatching { beatsChordsRepository.refreshLocal(operation) }
  }

  private suspend fun getBeats(operation: BeatChordsOperation) {
    // A missing beats path skips only this step; the beat-chords refresh still runs.
    val beatsPath = operation.beatsPath ?: return

    // The cast sits inside runCatching, so a TaskMarker that is not TaskRepositoryImpl just ends
    // this step silently.
    runCatching { (taskRepository as TaskRepositoryImpl).getBeats(beatsPath) }
  }

  suspend operator fun invoke(taskId: String): Unit = withContext(dispatcher) {
    // An unknown task or no matching operation returns without caching anything.
    val task = getTaskByIdInteractor.invoke(taskId, null) ?: return@withContext
    val operation = getCurrentTaskOperationInteractor.invoke(
      taskId,
      task.operations,
      operationType = BeatChordsOperation::class
    ) ?: return@withContext
    // Both caches are filled concurrently; failures are swallowed by each task.
    listOf(
      async { getBeatChords(operation) },
      async { getBeats(operation) },
    ).awaitAll()
  }
}
