package ai.moises.ui.mixerhost

import ai.moises.player.playqueue.PlayQueue
import kotlinx.coroutines.flow.collectLatest

/**
 * Without a queue, returns at once; a new queue value cancels any unfinished update.
 */
private suspend fun MixerHostViewModel.setupCurrentTaskUpdate() {
    (playQueueHolder.reference?.get() as PlayQueue?)?.queueFlow?.collectLatest { updateCurrentTaskOnChange(it) }
}
