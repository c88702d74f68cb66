/*
 * Exposes the Apollo schema descriptor for the GraphQL object type Mutation.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class Mutation {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Mutation").build()
  }
}
