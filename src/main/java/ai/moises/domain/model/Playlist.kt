/*
 * Holds a playlist's display data and the current user's access flags as a Parcelable value.
 * isDemo and userAccessRole are not stored; they are worked out from isGuest, type and viewOnly on
 * each read.
 */
package ai.moises.domain.model

import ai.moises.analytics.PlaylistEvent.PlaylistUserAccessRole
import ai.moises.data.model.PlaylistType

import android.os.Parcelable

import java.util.Date

import kotlinx.parcelize.Parcelize

@Parcelize
data class Playlist(
    val id: String,
    val name: String,
    val description: String?,
    val creatorName: String,
    val guestsCount: Int,
    val isGlobal: Boolean,
    val isShared: Boolean,
    val isGuest: Boolean,
    val totalSongs: Int,
    val isFull: Boolean,
    val inviteId: String?,
    val notificationsCount: Int,
    val expireAt: Date?,
    val metadata: PlaylistMetadata?,
    val type: PlaylistType,
    val viewOnly: Boolean
) : Parcelable {

    /** Demo songs come from the collections the user is a guest of (see FirstDemoTrackQuery). */
    val isDemo: Boolean get() = isGuest && type == PlaylistType.Collection

    /**
     * Not being a guest is checked first, so a non-guest with viewOnly true is still Owner; guests
     * are Viewer when viewOnly, else Editor.
     */
    val userAccessRole: PlaylistUserAccessRole
        get() {
            return when {
                !isGuest -> PlaylistUserAccessRole.Owner
                viewOnly -> PlaylistUserAccessRole.Viewer
                else -> PlaylistUserAccessRole.Editor
            }
        }
}
