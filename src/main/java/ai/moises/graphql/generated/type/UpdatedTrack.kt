/*
 * Declares the GraphQL object type UpdatedTrack as a named ObjectType descriptor.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class UpdatedTrack {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "UpdatedTrack").build()
  }
}
