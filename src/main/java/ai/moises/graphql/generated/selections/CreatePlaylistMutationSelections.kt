/*
 * Describes the createPlaylist mutation's selection tree: one non-null Playlist field whose
 * description and name arguments come from operation variables, and whose result is read through
 * __typename plus the Playlist fragment's selections.
 */
package ai.moises.graphql.generated.selections

import com.apollographql.apollo3.api.CompiledVariable

import ai.moises.graphql.generated.fragment.selections.PlaylistFragmentSelections
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.Playlist
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

public object CreatePlaylistMutationSelections {
  /**
   * __typename sits beside the fragment so the runtime can match the result's concrete type
   * against the fragment condition "Playlist" before applying its fields; this list must be built
   * before root, which refers to it.
   */
  private val createPlaylistSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Playlist", listOf("Playlist")).selections(PlaylistFragmentSelections.getRoot()).build()
  )

  public val root: List<CompiledSelection> = listOf(CompiledField.Builder(name = "createPlaylist", type = Playlist.type.notNull()).arguments(listOf(
      CompiledArgument("description", CompiledVariable("description")),
      CompiledArgument("name", CompiledVariable("name"))
    )).selections(createPlaylistSelections).build())
}
