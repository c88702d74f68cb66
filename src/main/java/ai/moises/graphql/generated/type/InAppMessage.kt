/*
 * Exposes the Apollo schema descriptor for the GraphQL object type InAppMessage.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class InAppMessage {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "InAppMessage").build()
  }
}
