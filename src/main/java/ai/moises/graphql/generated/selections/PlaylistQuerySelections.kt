/*
 * Describes, as a static tree, which fields the playlist query reads: a root `playlist` field
 * picked by the `playlistId` variable, whose object returns `__typename` plus the fields of the
 * shared playlist fragment. The init block builds the nested list first and then places it under
 * the root field. The finished tree is exposed read-only through `playlistSelections`.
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

public object PlaylistQuerySelections {
  private val __playlist: List<CompiledSelection>

  private val __root: List<CompiledSelection>

  init {
    // Must be assigned before `__root`, which embeds it. Playlist is the fragment's only possible
    // type, so its fields are read whenever `__typename` is Playlist.
    __playlist = listOf(
      CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        
        )
        .build(),
      CompiledFragment.Builder(
          typeCondition = "Playlist",
          possibleTypes = listOf("Playlist")
        )
        .selections(PlaylistFragmentSelections.getRoot())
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

  public val playlistSelections: List<CompiledSelection>
    get() = __root
}
