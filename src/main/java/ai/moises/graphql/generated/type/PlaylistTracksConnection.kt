/*
 * Registers the GraphQL object type PlaylistTracksConnection by name as a shared ObjectType
 * descriptor.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

/**
 * PlaylistTracksConnection results
 */
class PlaylistTracksConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PlaylistTracksConnection").build()
  }
}
