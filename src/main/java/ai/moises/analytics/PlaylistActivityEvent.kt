package ai.moises.analytics

import ai.moises.analytics.PlaylistEvent.PlaylistRemovedEvent
import ai.moises.analytics.PlaylistEvent.PlaylistSource
import ai.moises.analytics.PlaylistEvent.PlaylistUserAccessRole
import ai.moises.analytics.constants.AnalyticsStrings
import ai.moises.domain.model.Playlist

class PlaylistActivityEvent : PlaylistBaseEvent {
    /**
     * Event triggered when a playlist user has interacted with the playlist. It includes all the user's interactions,
     * within the playlist
     *
     * @property playlistId this event's playlist id
     * @property source the PlaylistSource where this event has occurred
     * @property interactionData [PlaylistInteractionData]
     * **/
    constructor(
        playlistId: String,
        source: PlaylistSource,
        interactionData: PlaylistInteractionData
    ) : super("playlist_interacted", playlistId, source) {
        // Runs after the super constructor, so these keys sit beside whatever the base event
        // already stored.
        bundle.apply {
            // A null set leaves media_added_from out of the bundle entirely, while an empty set
            // stores "". Sources are joined with "," and no space, in set order, e.g. "a,b".
            interactionData.mediaAddedFrom?.let { mediaAddedFrom ->
                val addedTracks = mediaAddedFrom.takeIf { it.isNotEmpty() }
                    ?.joinToString(separator = ",") { source ->
                        source.fromEvent()
                    } ?: ""
                putString("media_added_from", addedTracks)
            }
            putString("access_role", interactionData.userAccessRole.value)
            putInt("number_of_media_in_playlist", interactionData.playlistSize)
            putInt(
                "joined_guests",
                interactionData.guestSize
            )
            putBoolean("media_interacted", interactionData.mediaOpened)
            putBoolean("media_removed", interactionData.mediaRemoved)
            putBoolean("shared_toggle", interactionData.isShared)
            putBoolean("left_playlist", interactionData.leftPlaylist)
            // Roles are joined with ", " (comma and space), unlike media_added_from; an empty set
            // gives "".
            val removedUsersList =
                interactionData.removeUsers.takeIf { it.isNotEmpty() }?.joinToString(separator = ", ") {
                    it.role
                } ?: ""
            putString("removed_users", removedUsersList)
            putBoolean("allow_edit", interactionData.allowEdit)
        }
    }
    /**
     * Event triggered when a playlist is edited
     *
     * @property playlist the playlist
     * @property source the PlaylistSource where this event has occurred
     * @property editedComponentsList the list of the edited components
     * @property userAccessRole the user role
     * @property allowEdit whether editing is allowed
     **/
    constructor(
        playlist: Playlist,
        source: PlaylistSource,
        editedComponentsList: List<PlaylistEvent.PlaylistEditedEvent.EditedComponent>,
        userAccessRole: PlaylistUserAccessRole,
        allowEdit: Boolean
    ) : super("playlist_edited", playlist.id, source) {
        // Counts and the shared flag come straight from the playlist, but role and edit permission
        // come from the caller.
        bundle.apply {
            putString(
                "edited_action",
                editedComponentsList.takeIf { it.isNotEmpty() }
                    ?.joinToString(separator = AnalyticsStrings.separator) { it.toEvent() } ?: ""
            )
            putInt("number_of_media_in_playlist", playlist.totalSongs)
            putInt("joined_guests", playlist.guestsCount)
            putBoolean("shared_toggle", playlist.isShared)
            putString("access_role", userAccessRole.value)
            putBoolean("allow_edit", allowEdit)
        }
    }
    /**
     * Event triggered when a playlist is removed from the playlist library.
     * @property playlist this event's playlist
     * @property source the PlaylistSource where this event has occurred
     * @property reason the [PlaylistRemovedEvent.Reason] reason
     * **/
    constructor(
        playlist: Playlist,
        source: PlaylistSource,
        reason: PlaylistRemovedEvent.Reason
    ) : super("playlist_removed", playlist.id, source) {
        bundle.apply {
            // Guests are reported as Viewer and everyone else as Owner, whatever their actual role
            // is.
            putString(
                "user_type",
                if (playlist.isGuest) PlaylistUserAccessRole.Viewer.value else PlaylistUserAccessRole.Owner.value
            )
            putString("reason", reason.value)
            putInt("number_of_media_in_playlist", playlist.totalSongs)
            putInt("joined_guests", playlist.guestsCount)
            putBoolean("shared_toggle", playlist.isShared)
            // allow_edit is true only when the playlist is shared and not view-only.
            putBoolean("allow_edit", playlist.isShared && !playlist.viewOnly)
            // access_role can differ from user_type, which only distinguishes guests from
            // non-guests.
            putString("access_role", playlist.userAccessRole.value)
        }
    }
    /**
     * Playlist event with the given name and no extra parameters.
     **/
    constructor(
        name: String,
        playlistId: String,
        source: PlaylistSource
    ) : super(name, playlistId, source)
}
