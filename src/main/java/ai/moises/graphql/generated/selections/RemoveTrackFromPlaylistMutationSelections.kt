/*
 * Declares the selection for removing a single track: a `removeTrackFromPlaylist` field returning
 * a non-null Boolean and selecting nothing below it.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

public object RemoveTrackFromPlaylistMutationSelections {
  private val __root: List<CompiledSelection>

  init {
    // The `trackEdgeId` argument reads the operation variable named `trackID`. The two names
    // differ, so renaming either side must keep this mapping intact.
    __root = listOf(
      CompiledField.Builder(
            name = "removeTrackFromPlaylist",
            type = GraphQLBoolean.type.notNull()
        
        )
        .arguments(listOf(
          CompiledArgument(
            name = "trackEdgeId",
            value = CompiledVariable("trackID")
          )
        ))
        .build()
      )
  }

  public val removeTrackFromPlaylistSelections: List<CompiledSelection>
    get() = __root
}
