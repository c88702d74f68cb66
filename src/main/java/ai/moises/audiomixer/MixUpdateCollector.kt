/*
 * Writes each emitted progress or state into the MixWatcher item for one mix id, holding the
 * watcher lock that its poll loop also takes.
 */
package ai.moises.audiomixer

import kotlinx.coroutines.flow.FlowCollector

internal class MixProgressCollector(
    val mixer: MixWatcher,
    val id: Long,
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        synchronized(mixer) {
            // The id's position in the insertion-ordered pendingIds set serves as the item index,
            // e.g. pendingIds {7, 9} and id 9 give items[1]. If the id is absent, the value is
            // dropped.
            val index = mixer.pendingIds.indexOf(id).takeIf { it > -1 } ?: return
            mixer.items[index].progress = value
        }
    }
}

internal class MixStateCollector(
    val mixer: MixWatcher,
    val id: Long,
) : FlowCollector<MixerState> {
    override suspend fun emit(value: MixerState) {
        synchronized(mixer) {
            val index = mixer.pendingIds.indexOf(id).takeIf { it > -1 } ?: return
            mixer.items[index].sate = value
        }
    }
}
