package ai.moises.ui.playlist.editplaylist

/**
 * Receives the edits of the playlist's title and description fields on the edit screen.
 */
interface PlaylistDetailsListener {
    fun updateTitle(title: String)

    fun updateDescription(description: String)
}
