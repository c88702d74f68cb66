/*
 * Collects the view model's capo value stream until cancelled, handing every emission to a
 * ChordsGridFlowCollector built with tag 1.
 */
package ai.moises.ui.chordsgrid

import kotlinx.coroutines.CoroutineScope

internal class CapoValueListener(
  private val receiver: ChordsGridViewModel,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    receiver.getCapoValueInteractor
        .observeCapoValue()
        .collect(ChordsGridFlowCollector(receiver, 1))
  }
}
