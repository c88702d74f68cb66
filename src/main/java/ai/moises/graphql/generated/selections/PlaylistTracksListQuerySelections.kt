/*
 * Builds the selection tree for a paged read of one playlist's tracks. `playlist(id)` yields the
 * playlist id and a `tracks` connection, which query variables filter and page. Each edge carries
 * `__typename` plus the playlist track fragment's fields. The init block assigns the innermost
 * list first (edges, then tracks, playlist and root), because each level embeds the one below it.
 * The finished tree is read through `playlistTracksListSelections`.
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

public object PlaylistTracksListQuerySelections {
  private val __edges: List<CompiledSelection>

  private val __tracks: List<CompiledSelection>

  private val __playlist: List<CompiledSelection>

  private val __root: List<CompiledSelection>

  init {
    // Edges are the innermost level. PlaylistTrackEdge is the fragment's only possible type, so
    // its fields are read for every edge.
    __edges = listOf(
      CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        
        )
        .build(),
      CompiledFragment.Builder(
          typeCondition = "PlaylistTrackEdge",
          possibleTypes = listOf("PlaylistTrackEdge")
        )
        .selections(PlaylistTrackFragmentSelections.getRoot())
        .build()
      )

    // The edges type is a non-null list of non-null edges, so an empty page arrives as an empty
    // list, never null.
    __tracks = listOf(
      CompiledField.Builder(
            name = "edges",
            type = PlaylistTrackEdge.type.notNull().list().notNull()
        
        )
        .selections(__edges)
        .build()
      )

    // `filters` and `pagination` are input objects filled from the `operationsTypes`, `limit` and
    // `offset` variables. Arguments belong to the field, so under Apollo's default field keys,
    // different limit or offset values are stored as separate cache entries.
    __playlist = listOf(
      CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        
        )
        .build(),
      CompiledField.Builder(
            name = "tracks",
            type = PlaylistTracksConnection.type.notNull()
        
        )
        .arguments(listOf(
          CompiledArgument(
            name = "filters",
            value = mapOf<String, Any?>(
                    "operationName" to CompiledVariable("operationsTypes")
                )
          ),
          CompiledArgument(
            name = "pagination",
            value = mapOf<String, Any?>(
                    "limit" to CompiledVariable("limit"),
                    "offset" to CompiledVariable("offset")
                )
          )
        ))
        .selections(__tracks)
        .build()
      )

    __root = listOf(
      CompiledField.Builder(
            name = "playlist",
            type = Playlist.type.notNull()
        
        )
        .arguments(listOf(
          CompiledArgument(
            name = "id",
            value = CompiledVariable("playlistId")
          )
        ))
        .selections(__playlist)
        .build()
      )
  }

  public val playlistTracksListSelections: List<CompiledSelection>
    get() = __root
}
