/*
 * Forwards one mix's progress values into its watcher slot by id; run never returns normally,
 * since StateFlow collection does not complete.
 */
package ai.moises.audiomixer

import kotlinx.coroutines.flow.StateFlow

internal class MixProgressUpdate(
    private val progressFlow: StateFlow<Float>,
    private val mixWatcher: MixWatcher,
    private val id: Long,
) {
    suspend fun run() {
        progressFlow.collect(MixProgressCollector(mixWatcher, id))
    }
}
