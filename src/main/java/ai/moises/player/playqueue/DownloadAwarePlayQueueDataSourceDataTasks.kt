/*
 * Filters the play queue's current tasks against the latest download states. With no download
 * flow, nothing is filtered out.
 */
package ai.moises.player.playqueue

import ai.moises.data.model.Task

internal suspend fun DownloadAwarePlayQueueDataSource.dataTasks(): List<Task> {
    return filterDownloadingTask(
        playQueueDataSource.data.value,
        trackRepository.getDownloadFlow()?.value.orEmpty()
    )
}
