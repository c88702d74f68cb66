package ai.moises.domain.interactor.hasoutdatedoperationinteractor

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.CoroutineScope

/**
 * Skips the check for tasks flagged to skip it, otherwise looks for an outdated operation.
 */
class HasOutdatedOperationInteractorImplInvoke2(
  val playableTask: PlayableTask,
  private val hasAnyOutdatedOperation: suspend (PlayableTask) -> Boolean
) : suspend (CoroutineScope) -> Boolean {
  override suspend fun invoke(scope: CoroutineScope): Boolean {
    // Flagged tasks report false without calling hasAnyOutdatedOperation at all.
    if (playableTask.skipOutdatedCheck) {
      return false
    }
    return hasAnyOutdatedOperation(playableTask)
  }
}
