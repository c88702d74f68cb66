package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An edge in a connection.
 */
class PlaylistTrackEdge {
  companion object {
    /**
     * The name must equal the schema type name, spelled and cased the same.
     */
    val type: ObjectType = ObjectType.Builder(name = "PlaylistTrackEdge").build()
  }
}
