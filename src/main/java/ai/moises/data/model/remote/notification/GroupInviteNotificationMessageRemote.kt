/*
 * One kind of notification message: shared message data plus invite id, owner name, plan tier and
 * source.
 */
package ai.moises.data.model.remote.notification

data class GroupInviteNotificationMessageRemote(
    val data: NotificationPageRemote.NotificationMessageData,
    val inviteId: String,
    val ownerName: String,
    val planTier: String,
    val source: String
) : NotificationPageRemote.NotificationMessageRemote
