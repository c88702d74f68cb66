/*
 * Exposes the Apollo schema descriptor for the GraphQL object type PlaylistCustomProperties.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class PlaylistCustomProperties {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PlaylistCustomProperties").build()
  }
}
