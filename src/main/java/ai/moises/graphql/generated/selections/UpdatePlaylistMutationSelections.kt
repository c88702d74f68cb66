/*
 * Describes the response shape of the updatePlaylist mutation. The root field takes data and id
 * from variables, and its non-null Playlist result is read through __typename plus the shared
 * Playlist fragment selections.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.fragment.selections.PlaylistFragmentSelections
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.Playlist
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object UpdatePlaylistMutationSelections {
  /**
   * __typename is selected next to the fragment so the fragment can be matched against the
   * returned object. The fragment's type condition and only possible type are Playlist.
   */
  private val __updatePlaylist: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
  ).build(), CompiledFragment.Builder(
      typeCondition = "Playlist",
      possibleTypes = listOf("Playlist")
  ).selections(PlaylistFragmentSelections.getRoot()).build())

  /**
   * Both arguments pass variables of the same name straight through.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "updatePlaylist",
      type = Playlist.type.notNull()
  ).arguments(listOf(CompiledArgument("data", CompiledVariable("data")),
      CompiledArgument("id", CompiledVariable("id")))).selections(__updatePlaylist).build())
}
