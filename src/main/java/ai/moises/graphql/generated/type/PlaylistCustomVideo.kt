/*
 * Exposes the Apollo schema descriptor for the GraphQL object type PlaylistCustomVideo.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class PlaylistCustomVideo {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PlaylistCustomVideo").build()
  }
}
