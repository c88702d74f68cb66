/*
 * Wraps a collector of TaskDownloadState lists, converting each emitted TaskDownload list before
 * forwarding it.
 */
package ai.moises.download

import kotlinx.coroutines.flow.FlowCollector

internal class TaskDownloadFlowCollector(
    private val downstream: FlowCollector<List<TaskDownloadState>>
) : FlowCollector<List<TaskDownload>> {
    override suspend fun emit(value: List<TaskDownload>) {
        // Only the map's values are kept; its keys are dropped.
        downstream.emit(value.map { TaskDownloadState(it.taskId, it.trackDownloadStates.values.toList(), it.isFromUser) })
    }
}
