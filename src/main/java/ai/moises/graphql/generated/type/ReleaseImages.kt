/*
 * Declares the GraphQL object type ReleaseImages as a named ObjectType descriptor.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class ReleaseImages {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ReleaseImages").build()
  }
}
