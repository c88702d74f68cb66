/*
 * Turns a notification feed message into a setlist or group invite notification model, chosen by
 * which id key the payload holds. Each payload field is read only if present and cast with as?, so
 * a non-string value becomes null; any exception during the read also becomes null. A missing id
 * makes the whole result null, while missing optional fields become empty strings.
 */
package app.notification

import ai.moises.data.datamapper.DataMapper
import ai.moises.data.model.remote.notification.GroupInviteNotificationMessageRemote
import ai.moises.data.model.remote.notification.NotificationPageRemote
import ai.moises.data.model.remote.notification.SetlistNotificationMessageRemote
import ai.moises.extension.StringUtils
import ai.moises.graphql.generated.fragment.NotificationFeedFragment

import android.os.Bundle

/**
 * Input and output are both untyped, so callers must cast the result to the notification type they
 * expect.
 */
internal object NotificationMessageMapper : DataMapper<Any?, Any?> {
    override fun map(params: Bundle?, rawData: Any?): Any? {
        // Any rawData that is not a feed message, including null, makes this cast throw; params is
        // never read.
        val notificationMessage = rawData as NotificationFeedFragment.Message

        return when {
            // The setlist key is tested first, so a payload holding both setlistId and groupUserId
            // maps as a setlist notification.
            notificationMessage.payload.has("setlistId") -> {
                val payload = notificationMessage.payload
                val setlistId = try {
                    if (payload.has("setlistId")) payload["setlistId"] as? String else null
                } catch (_: Exception) {
                    null
                }
                // A setlistId that is present but not a string ends here as null, without falling
                // through to the group invite branch.
                if (setlistId != null) {
                    val trackId = try {
                        if (payload.has("trackId")) payload["trackId"] as? String else null
                    } catch (_: Exception) {
                        null
                    } ?: ""
                    SetlistNotificationMessageRemote(
                        data = NotificationPageRemote.NotificationMessageData(
                            id = notificationMessage.id,
                            sentAt = notificationMessage.sentAt,
                            read = notificationMessage.read,
                            lastSeenAt = notificationMessage.lastSeenAt,
                            content = notificationMessage.content,
                            seen = notificationMessage.seen,
                        ),
                        setlistId = setlistId,
                        taskId = trackId
                    )
                } else {
                    null
                }
            }
            notificationMessage.payload.has("groupUserId") -> {
                val payload = notificationMessage.payload
                val groupUserId = try {
                    if (payload.has("groupUserId")) payload["groupUserId"] as? String else null
                } catch (_: Exception) {
                    null
                }
                // Same rule as the setlist branch: a groupUserId that is not a string gives null.
                if (groupUserId != null) {
                    val invitedBy = try {
                        if (payload.has("invitedBy")) payload["invitedBy"] as? String else null
                    } catch (_: Exception) {
                        null
                    } ?: ""
                    val plan = try {
                        if (payload.has("plan")) payload["plan"] as? String else null
                    } catch (_: Exception) {
                        null
                    } ?: ""
                    val link = try {
                        if (payload.has("link")) payload["link"] as? String else null
                    } catch (_: Exception) {
                        null
                    } ?: ""
                    // The source is the first capture group of the emphasis regex found in the
                    // link; no match gives an empty string.
                    val utmSource = StringUtils.emphasisRegex.find(link)?.groupValues?.get(1) ?: ""
                    GroupInviteNotificationMessageRemote(
                        data = NotificationPageRemote.NotificationMessageData(
                            id = notificationMessage.id,
                            sentAt = notificationMessage.sentAt,
                            read = notificationMessage.read,
                            lastSeenAt = notificationMessage.lastSeenAt,
                            content = notificationMessage.content,
                            seen = notificationMessage.seen,
                        ),
                        inviteId = groupUserId,
                        ownerName = invitedBy,
                        planTier = plan,
                        source = utmSource,
                    )
                } else {
                    null
                }
            }
            else -> null
        }
    }
}
