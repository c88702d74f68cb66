/*
 * Exposes the Apollo schema descriptor for the GraphQL object type PlaylistGuestsConnection.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.ObjectType

class PlaylistGuestsConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PlaylistGuestsConnection").build()
  }
}
