/*
 * Declares the GraphQL object type Releases as a named ObjectType descriptor.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class Releases {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Releases").build()
  }
}
