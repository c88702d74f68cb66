/*
 * Declares the GraphQL object type Track as a named ObjectType descriptor.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class Track {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Track").build()
  }
}
