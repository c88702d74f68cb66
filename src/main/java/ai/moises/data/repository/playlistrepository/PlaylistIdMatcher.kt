/*
 * Predicate matching playlist entities whose id equals the stored id, usable in filters.
 */
package ai.moises.data.repository.playlistrepository

import ai.moises.data.model.PlaylistEntity

private class PlaylistIdMatcher(
    private val playlistId: String
) : (PlaylistEntity) -> Boolean {
    override fun invoke(playlist: PlaylistEntity): Boolean = playlist.id == playlistId
}
