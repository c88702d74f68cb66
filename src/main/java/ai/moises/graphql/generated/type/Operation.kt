/*
 * Exposes the Apollo schema descriptor for the GraphQL object type Operation.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class Operation {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Operation").build()
  }
}
