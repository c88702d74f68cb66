/*
 * Exposes the Apollo schema descriptor for the GraphQL object type GroupOwner.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class GroupOwner {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "GroupOwner").build()
  }
}
