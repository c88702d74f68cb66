/*
 * Describes a mutation that adds a track to a playlist and reads back the resulting edge. The
 * edge's fields are not listed here: __addTrackToPlaylist selects __typename and then the shared
 * PlaylistTrackFragmentSelections root under a PlaylistTrackEdge type condition.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.fragment.selections.PlaylistTrackFragmentSelections
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.PlaylistTrackEdge
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object AddTrackToPlaylistMutationSelections {
  /**
   * __typename is selected next to the fragment so the returned type can be matched against
   * possibleTypes, which names only PlaylistTrackEdge.
   */
  private val __addTrackToPlaylist = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PlaylistTrackEdge",
      possibleTypes = listOf("PlaylistTrackEdge")
    ).selections(
      selections = PlaylistTrackFragmentSelections.getRoot()
    ).build()
  )

  /**
   * The variable names differ from the argument names: playlistId reads the variable playlist, and
   * trackId reads track.
   */
  private val __root = listOf(
    CompiledField.Builder(
      name = "addTrackToPlaylist",
      type = PlaylistTrackEdge.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "playlistId",
        value = CompiledVariable("playlist")
      ).build(),
      CompiledArgument.Builder(
        name = "trackId",
        value = CompiledVariable("track")
      ).build()
    )).selections(__addTrackToPlaylist).build()
  )

  public val root: List<CompiledSelection>
    get() = __root
}
