/*
 * Exposes the Apollo schema descriptor for the GraphQL object type Group.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class Group {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Group").build()
  }
}
