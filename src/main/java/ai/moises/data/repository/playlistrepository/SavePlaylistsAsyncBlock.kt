package ai.moises.data.repository.playlistrepository

import ai.moises.data.model.PlaylistEntity
import ai.moises.data.model.entity.setlist.SetlistEntity

internal class SavePlaylistsAsyncBlock(
    private val playlists: Array<PlaylistEntity>,
    private val repository: PlaylistRepositoryImpl
) {

    suspend operator fun invoke() {
        val setlists: Array<SetlistEntity> = playlists.map { playlist ->
            SetlistEntity(
                playlistId = playlist.id,
                name = playlist.name,
                songCount = 0L
            )
        }.toTypedArray()

        repository.localDataSource.playlistLocalService
            .saveSetlists(*setlists)
    }
}
