/*
 * Forwards one mix's state values into its watcher slot by id; run never returns normally, since
 * StateFlow collection does not complete.
 */
package ai.moises.audiomixer

import kotlinx.coroutines.flow.StateFlow

internal class MixStateUpdate(
    private val mixStateFlow: StateFlow<MixerState>,
    private val mixWatcher: MixWatcher,
    private val id: Long,
) {
    suspend fun run() {
        mixStateFlow.collect(MixStateCollector(mixWatcher, id))
    }
}
