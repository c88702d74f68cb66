/*
 * Exposes the Apollo schema descriptor for the GraphQL object type Invite.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class Invite {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Invite").build()
  }
}
