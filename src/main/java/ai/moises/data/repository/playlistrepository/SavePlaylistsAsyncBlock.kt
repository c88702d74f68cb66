/*
 * Turns playlist entities into setlist rows holding each playlist's id and song count, then saves
 * them through the local playlist service. The extension launches this in repositoryScope, so its
 * caller returns without waiting for the write.
 */
package ai.moises.data.repository.playlistrepository

import ai.moises.data.model.PlaylistEntity
import ai.moises.data.model.entity.setlist.SetlistEntity
import kotlinx.coroutines.launch

internal class SavePlaylistsAsyncBlock(
    private val playlists: Array<PlaylistEntity>,
    private val repository: PlaylistRepositoryImpl
) {

    suspend operator fun invoke() {
        val setlists: Array<SetlistEntity> = playlists.map { playlist ->
            SetlistEntity(
                id = 0L,
                setlistId = playlist.id,
                totalSongs = playlist.totalSongs
            )
        }.toTypedArray()

        repository.localDataSource.playlistLocalService
            .saveSetlists(setlists)
    }
}

/** Saves the playlists' setlist rows in the repository scope, without waiting for the write. */
internal fun PlaylistRepositoryImpl.savePlaylistsAsync(vararg playlists: PlaylistEntity) {
    // The spread copies the varargs into a new array owned by the block.
    repositoryScope.launch { SavePlaylistsAsyncBlock(arrayOf(*playlists), this@savePlaylistsAsync)() }
}
