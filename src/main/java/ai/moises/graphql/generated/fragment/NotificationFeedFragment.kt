/*
 * Holds one page of a notification feed: the unread count, whether another page follows, and the
 * messages. Only a message's lastSeenAt may be null.
 */
package ai.moises.graphql.generated.fragment

import com.apollographql.apollo3.api.Fragment

import java.util.Date

import org.json.JSONObject

data class NotificationFeedFragment(
  val unreadCount: Int,
  val pageInfo: PageInfo,
  val messages: List<Message>,
) : Fragment.Data {
  data class PageInfo(
    val hasNextPage: Boolean,
  )

  data class Message(
    val id: String,
    val content: String,
    val sentAt: Date,
    val lastSeenAt: Date?,
    val seen: Boolean,
    val read: Boolean,
    val payload: JSONObject,
  )
}
