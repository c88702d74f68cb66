package ai.moises.analytics

import ai.moises.analytics.PlaylistEvent.PlaylistUserAccessRole

/**
 * Playlist interaction data
 *
 * @property mediaAddedFrom the sources from which tracks were added to this playlist
 * @property userAccessRole the user role
 * @property playlistSize is playlist size
 * @property guestSize is the number of guests in the playlist
 * @property isShared whether the playlist is shared
 * @property mediaOpened is track opened
 * @property mediaRemoved is track removed
 * @property leftPlaylist is playlist left by user
 * @property removeUsers the removed users
 * @property allowEdit whether editing is allowed
 */
data class PlaylistInteractionData(
    val mediaAddedFrom: LinkedHashSet<PlaylistEvent.MediaAddedFrom>?,
    val userAccessRole: PlaylistUserAccessRole,
    val playlistSize: Int,
    val guestSize: Int,
    val isShared: Boolean,
    val mediaOpened: Boolean,
    val mediaRemoved: Boolean,
    val leftPlaylist: Boolean,
    val removeUsers: LinkedHashSet<PlaylistUserAccessRole>,
    val allowEdit: Boolean,
)
