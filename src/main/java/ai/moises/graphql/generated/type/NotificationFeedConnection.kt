/*
 * Exposes the Apollo schema descriptor for the GraphQL object type NotificationFeedConnection.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class NotificationFeedConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "NotificationFeedConnection").build()
  }
}
