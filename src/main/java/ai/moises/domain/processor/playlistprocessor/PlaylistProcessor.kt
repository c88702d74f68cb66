package ai.moises.domain.processor.playlistprocessor

import ai.moises.data.model.PlaylistEntity
import ai.moises.data.model.PlaylistType
import ai.moises.domain.model.Playlist
import ai.moises.domain.model.PlaylistMetadata

/**
 * Turns a stored playlist into the one the screens show for the given user: the user is a guest
 * unless they created it. Notification counts are not stored with the playlist and start at 0.
 */
object PlaylistProcessor {
    @JvmStatic
    fun toPlaylist(playlistEntity: PlaylistEntity, userId: String?): Playlist = with(playlistEntity) {
        Playlist(
            id = id,
            name = name,
            description = description,
            creatorName = creator?.name.orEmpty(),
            guestsCount = guestCount,
            isGlobal = isGlobal,
            isShared = isShared,
            isGuest = creator?.id != userId,
            totalSongs = totalSongs,
            isFull = isFull,
            inviteId = inviteId,
            notificationsCount = 0,
            expireAt = expiresAt,
            metadata = metadata?.let {
                PlaylistMetadata(it.backgroundUrl, it.backgroundColor, it.logo, it.infoUrl, it.infoTitle, it.videos)
            },
            type = PlaylistType.valueOf(type.name),
            viewOnly = viewOnly,
        )
    }

    /** The stored type, except that a common playlist the user did not create is a guest's. */
    fun getPlaylistType(playlist: Playlist): PlaylistType =
        if (playlist.type == PlaylistType.Common && playlist.isGuest) PlaylistType.Guest else playlist.type
}
