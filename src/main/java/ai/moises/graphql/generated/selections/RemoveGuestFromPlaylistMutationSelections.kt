/*
 * Declares the selection for the mutation that removes guests from a playlist: one
 * `removeGuestFromPlaylist` field returning a non-null Boolean, with no sub-selections. Its
 * `guestIds` and `playlistId` arguments are both bound to same-named operation variables, so the
 * tree stays fixed and only the variable values change per call.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

public object RemoveGuestFromPlaylistMutationSelections {
  private val __root: List<CompiledSelection>

  init {
    __root = listOf(
      CompiledField.Builder(
            name = "removeGuestFromPlaylist",
            type = GraphQLBoolean.type.notNull()
        
        )
        .arguments(listOf(
          CompiledArgument(
            name = "guestIds",
            value = CompiledVariable("guestIds")
          ),
          CompiledArgument(
            name = "playlistId",
            value = CompiledVariable("playlistId")
          )
        ))
        .build()
      )
  }

  public val removeGuestFromPlaylistSelections: List<CompiledSelection>
    get() = __root
}
