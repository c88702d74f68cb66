/*
 * Exposes the Apollo schema descriptor for the GraphQL object type Guest.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class Guest {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Guest").build()
  }
}
