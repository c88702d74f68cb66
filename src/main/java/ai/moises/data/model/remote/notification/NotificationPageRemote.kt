/*
 * One page of notification messages, with a flag telling whether another page follows.
 */
package ai.moises.data.model.remote.notification

import java.util.Date

data class NotificationPageRemote(
    val pageInfo: PageInfo,
    val messages: List<NotificationMessageRemote>
) {

    data class PageInfo(
        val hasNextPage: Boolean
    )

    /**
     * Memberless marker implemented by message kinds so they can share the messages list.
     */
    interface NotificationMessageRemote

    data class NotificationMessageData(
        val id: String,
        val sentAt: Date,
        val read: Boolean,
        val seen: Boolean,
        val content: String,
        val lastSeenAt: Date?
    )

}
