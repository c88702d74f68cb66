/*
 * Declares the selection for reordering tracks: a `reorderPlaylistTracks` field returning a
 * non-null Boolean with no sub-selections.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

public object ReorderPlaylistTrackMutationSelections {
  private val __root: List<CompiledSelection>

  init {
    // The `reorder` argument is bound to the variable spelled `reoder`, and `playlistId` to its
    // same-named variable. Variables are looked up by name, so these strings must match the names
    // the operation declares exactly.
    __root = listOf(
      CompiledField.Builder(
            name = "reorderPlaylistTracks",
            type = GraphQLBoolean.type.notNull()
        
        )
        .arguments(listOf(
          CompiledArgument(
            name = "playlistId",
            value = CompiledVariable("playlistId")
          ),
          CompiledArgument(
            name = "reorder",
            value = CompiledVariable("reoder")
          )
        ))
        .build()
      )
  }

  public val reorderPlaylistTrackSelections: List<CompiledSelection>
    get() = __root
}
