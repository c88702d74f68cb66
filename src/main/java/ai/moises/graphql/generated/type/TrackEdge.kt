package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An edge in a connection.
 */
class TrackEdge {
  companion object {
    /**
     * The name must match the schema type name exactly.
     */
    val type: ObjectType = ObjectType.Builder(name = "TrackEdge").build()
  }
}
