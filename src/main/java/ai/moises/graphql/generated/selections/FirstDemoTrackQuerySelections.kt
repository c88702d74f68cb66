package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.fragment.selections.PlaylistTrackFragmentSelections
import ai.moises.graphql.generated.type.GraphQLID
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.Playlist
import ai.moises.graphql.generated.type.PlaylistTrackEdge
import ai.moises.graphql.generated.type.PlaylistTracksConnection
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object FirstDemoTrackQuerySelections {
  /**
   * __typename is selected beside the fragment so each edge can be matched against
   * "PlaylistTrackEdge" before the PlaylistTrackFragmentSelections fields apply.
   */
  private val edgesSelections: List<CompiledSelection> = listOf(
    CompiledField(
      "__typename",
      a_2.d(GraphQLString.Companion, "__typename", "name", "type"),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    CompiledFragment(
      "PlaylistTrackEdge",
      a_2.w("PlaylistTrackEdge", "PlaylistTrackEdge", "typeCondition", "possibleTypes"),
      emptyList(),
      PlaylistTrackFragmentSelections.root
    )
  )

  /**
   * edges is a non-null list of non-null edges. It may be empty when a playlist has no matching
   * track, but no entry in it is null.
   */
  private val tracksSelections: List<CompiledSelection> = listOf(
    CompiledField(
      "edges",
      PlaylistTrackEdge.type.notNull().list().notNull(),
      emptyList(),
      emptyList(),
      edgesSelections
    )
  )

  /**
   * pagination with limit 1 and offset 0 asks for at most the first track of each playlist.
   * filters.operationName takes its value from the query variable operationsTypes at execution.
   */
  private val playlistsSelections: List<CompiledSelection> = listOf(
    CompiledField(
      "id",
      GraphQLID.type.notNull(),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    CompiledField(
      "tracks",
      PlaylistTracksConnection.type.notNull(),
      emptyList(),
      listOf(
        CompiledArgument(
            "filters", mapOf("operationName" to CompiledVariable("operationsTypes"))),
        CompiledArgument("pagination", mapOf(
            "limit" to 1,
            "offset" to 0
          ))
      ),
      tracksSelections
    )
  )

  /**
   * The arguments are fixed: guest display of COLLECTION playlists only, sorted DESC. The result
   * list and its entries are both non-null.
   */
  public val root: List<CompiledSelection> = a_2.v(
    "playlists",
    Playlist.type.notNull().list().notNull(),
    emptyList(),
    listOf(
      CompiledArgument("display", mapOf(
          "asGuest" to true,
          "type" to listOf("COLLECTION")
        )),
      CompiledArgument("sort", "DESC")
    ),
    playlistsSelections
  )
}
