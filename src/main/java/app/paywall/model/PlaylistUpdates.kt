package app.paywall.model

import androidx.compose.ui.unit.gAl.JIuuoHxHb

/**
 * Represents updates to be applied to a playlist
 * 
 * @property playlistId The ID of the playlist to update
 * @property name The name of the playlist
 * @property description The description of the playlist
 * @property reorders List of reorders
 * @property removedPlaylistTasks List of playlist tasks to be removed
 */
data class PlaylistUpdates(
    val playlistId: String,
    val name: String?,
    val description: String?,
    val reorders: List<ai.moises.data.model.Reorder>,
    val removedPlaylistTasks: List<RemovedPlaylistTask>
) {
    /**
     * This replaces the generated toString. The text between reorders and removedPlaylistTasks
     * comes from JIuuoHxHb.iiLbjufjyg, so changing that constant changes this output.
     */
    override fun toString(): String =
        "PlaylistUpdates(playlistId=$playlistId, name=$name, description=$description, reorders=$reorders" +
            JIuuoHxHb.iiLbjufjyg + removedPlaylistTasks + ")"
}
