package ai.moises.ui.songslist

import ai.moises.data.SessionState
import ai.moises.ui.songslistheader.SongUploadState

/**
 * What the songs list shows: the user's songs, the demo songs, the uploads in progress, the
 * pagination's network state and the user's song count. setupNetworkStateUpdate fills it.
 */
data class SongsListState(
    val userSongs: List<TaskItem> = emptyList(),
    val demoSongs: List<TaskItem> = emptyList(),
    val uploadSongs: Map<String, SongUploadState> = emptyMap(),
    val networkState: SessionState? = null,
    val songsCount: Int = 0,
)
