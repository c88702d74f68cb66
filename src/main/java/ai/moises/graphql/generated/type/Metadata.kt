/*
 * Exposes the Apollo schema descriptor for the GraphQL object type Metadata.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class Metadata {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Metadata").build()
  }
}
