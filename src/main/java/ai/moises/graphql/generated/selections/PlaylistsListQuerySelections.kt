/*
 * Declares the selection tree for listing playlists: a root `playlists` field returning a non-null
 * list of non-null playlists. Each playlist is read as `__typename` plus the shared playlist
 * fragment. Its `display` input mixes a constant with two variables, and the `sort` argument is
 * fixed, so callers choose only `asGuest` and `types`. The nested selections are built before the
 * root that embeds them, and the tree is exposed through `playlistsListSelections`.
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
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object PlaylistsListQuerySelections {
  private val __playlists: List<CompiledSelection>

  private val __root: List<CompiledSelection>

  init {
    __playlists = listOf(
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

    // `created` is always true and `sort` always DESC here. Both are literals rather than
    // variables, so no caller value can change them.
    __root = listOf(
      CompiledField.Builder(
            name = "playlists",
            type = Playlist.type.notNull().list().notNull()
        
        )
        .arguments(listOf(
          CompiledArgument(
            name = "display",
            value = mapOf<String, Any?>(
                    "created" to true,
                    "asGuest" to CompiledVariable("asGuest"),
                    "type" to CompiledVariable("types")
                )
          ),
          CompiledArgument(
            name = "sort",
            value = "DESC"
          )
        ))
        .selections(__playlists)
        .build()
      )
  }

  public val playlistsListSelections: List<CompiledSelection>
    get() = __root
}
