/*
 * Observes stored lyrics for the task's id until cancelled, passing each emission to a
 * ChordsGridFlowCollector built with tag 2.
 */
package ai.moises.ui.chordsgrid

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.CoroutineScope

internal class LyricsStateListener(
  private val receiver: ChordsGridViewModel,
  private val playableTask: PlayableTask,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    receiver.songSettingsService
        .observeLyrics(playableTask.taskId)
        .collect(ChordsGridFlowCollector(receiver, 2))
  }
}
