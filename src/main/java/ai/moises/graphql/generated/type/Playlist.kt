/*
 * Exposes the Apollo schema descriptor for the GraphQL object type Playlist.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class Playlist {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Playlist").build()
  }
}
