/*
 * Describes a query over the non-null list of playlists, sorted DESC and limited by its display
 * argument to guest COLLECTION entries, fetching each playlist's id and at most its first track
 * edge through the PlaylistTrack fragment. The lists run innermost to outermost so that each
 * parent's initializer sees its child list already built.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.fragment.selections.PlaylistTrackFragmentSelections
import ai.moises.graphql.generated.type.GraphQLID
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.Playlist
import ai.moises.graphql.generated.type.PlaylistTrackEdge
import ai.moises.graphql.generated.type.PlaylistTracksConnection
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object FirstDemoTrackQuerySelections {
  /**
   * __typename lets the runtime check each edge against the fragment condition PlaylistTrackEdge
   * before applying the fragment's fields.
   */
  private val edgesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("PlaylistTrackEdge", listOf("PlaylistTrackEdge")).selections(PlaylistTrackFragmentSelections.getRoot()).build()
  )

  private val tracksSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "edges", type = PlaylistTrackEdge.type.notNull().list().notNull()).selections(edgesSelections).build()
  )

  private val playlistsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "tracks", type = PlaylistTracksConnection.type.notNull()).arguments(listOf(
        CompiledArgument(
            "filters", mapOf("operationName" to CompiledVariable("operationsTypes"))),
        CompiledArgument("pagination", mapOf(
            "limit" to 1,
            "offset" to 0
          ))
      )).selections(tracksSelections).build()
  )

  /**
   * display and sort are literal values fixed here rather than variables, so callers cannot change
   * them.
   */
  public val root: List<CompiledSelection> = listOf(CompiledField.Builder(name = "playlists", type = Playlist.type.notNull().list().notNull()).arguments(listOf(
      CompiledArgument("display", mapOf(
          "asGuest" to true,
          "type" to listOf("COLLECTION")
        )),
      CompiledArgument("sort", "DESC")
    )).selections(playlistsSelections).build())
}
