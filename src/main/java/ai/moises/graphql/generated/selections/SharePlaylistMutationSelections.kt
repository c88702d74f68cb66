/*
 * Describes the sharePlaylist mutation as Apollo compiled selections. __sharePlaylist holds the
 * fields read from the returned Playlist, and __root wraps them under the mutation field and its
 * arguments. root exposes the finished list.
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

public object SharePlaylistMutationSelections {
  /**
   * __typename is selected beside the fragment so the response object can be matched against the
   * Playlist type condition. The fragment's fields come from PlaylistFragmentSelections, so
   * editing that fragment also changes this mutation's result shape.
   */
  private val __sharePlaylist: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull(),
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "Playlist",
        possibleTypes = listOf("Playlist")
      ).selections(
        PlaylistFragmentSelections.getRoot()
      ).build()
  )

  /**
   * Kotlin initializes object properties in declaration order. __sharePlaylist must therefore stay
   * above this line, or it would still be null when passed to selections here.
   */
  private val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "sharePlaylist",
        type = Playlist.type.notNull()
      ).arguments(listOf(
          CompiledArgument(
            name = "enabled",
            value = CompiledVariable("enabled")
          ),
          CompiledArgument(
            name = "id",
            value = CompiledVariable("id")
          )
      )).selections(__sharePlaylist).build()
  )

  public val root: List<CompiledSelection>
    get() = __root
}
