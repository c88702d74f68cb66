/*
 * Collects the current playable task flow until the calling coroutine is cancelled, handing every
 * task to a ChordsGridFlowCollector built with tag 0.
 */
package ai.moises.ui.chordsgrid

import kotlinx.coroutines.CoroutineScope

internal class ChordsGridViewModelSetupCurrentTask1(
  private val receiver: ChordsGridViewModel,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    receiver.getCurrentPlayableTaskInteractor
        .flow()
        .collect(ChordsGridFlowCollector(receiver, 0))
  }
}
