/*
 * Sits between a download-state flow and its collector, passing on each list without the tasks
 * that have no track other than a metronome.
 */
package ai.moises.engine.searchtasksengine

import ai.moises.data.model.TrackType
import ai.moises.download.TaskDownloadState
import kotlinx.coroutines.flow.FlowCollector

/** Collector wrapper that filters metronome-only tasks from download state lists. */
internal class MetronomeFilterCollector(
    private val upstream: FlowCollector<List<TaskDownloadState>?>,
    private val owner: SearchTasksEngine
) : FlowCollector<List<TaskDownloadState>> {

    override suspend fun emit(value: List<TaskDownloadState>) {
        // A task whose track list is empty has no non-metronome track either, so it is dropped as
        // well.
        val filtered = value.filter { downloadState ->
            downloadState.tracksDownloadStates.filter { trackState ->
                trackState.trackType != TrackType.Metronome
            }.isNotEmpty()
        }
        upstream.emit(filtered)
    }
}
