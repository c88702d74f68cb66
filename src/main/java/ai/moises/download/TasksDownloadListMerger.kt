package ai.moises.download

// Merges both lists, combining the track states of entries that share a task id.
internal suspend fun List<TaskDownloadState>.mergeTasksDownloadList(pcPlaylistWorkState: List<TaskDownloadState>): List<TaskDownloadState> {
    // An empty second list returns this list as is, so duplicate task ids within it stay unmerged.
    if (pcPlaylistWorkState.isEmpty()) {
        return this
    }

    // groupBy keeps first-seen order; track lists are appended without dedup, and isFromUser is
    // true if any entry has it.
    return (this + pcPlaylistWorkState)
        .groupBy { it.taskId }
        .map { (_, values) ->
            values.reduce { acc, next ->
                acc.copy(
                    tracksDownloadStates = acc.tracksDownloadStates + next.tracksDownloadStates,
                    isFromUser = acc.isFromUser || next.isFromUser
                )
            }
        }
}
