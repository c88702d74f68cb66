/*
 * Declares the selection for removing several tracks at once: a `removeTracksFromPlaylist` field
 * returning a non-null Boolean with no sub-selections. Unlike the single-track removal, it
 * identifies tracks by the `trackOrders` variable together with `playlistId`. Both are passed
 * through under the same argument names.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

public object RemoveTracksFromPlaylistMutationSelections {
  private val __root: List<CompiledSelection>

  init {
    __root = listOf(
      CompiledField.Builder(
            name = "removeTracksFromPlaylist",
            type = GraphQLBoolean.type.notNull()
        
        )
        .arguments(listOf(
          CompiledArgument(
            name = "playlistId",
            value = CompiledVariable("playlistId")
          ),
          CompiledArgument(
            name = "trackOrders",
            value = CompiledVariable("trackOrders")
          )
        ))
        .build()
      )
  }

  public val removeTracksFromPlaylistSelections: List<CompiledSelection>
    get() = __root
}
