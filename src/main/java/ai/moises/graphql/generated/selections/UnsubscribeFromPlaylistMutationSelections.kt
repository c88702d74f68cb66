/*
 * Describes the unsubscribeFromPlaylist mutation as Apollo compiled selections, one non-null
 * Boolean field that takes the variable playlistId.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

public object UnsubscribeFromPlaylistMutationSelections {
  /**
   * The field has no sub-selections because its result is a scalar.
   */
  private val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "unsubscribeFromPlaylist",
        type = GraphQLBoolean.type.notNull(),
      ).arguments(listOf(
          CompiledArgument(
            name = "playlistId",
            value = CompiledVariable("playlistId")
          )
      )).build()
  )

  public val root: List<CompiledSelection>
    get() = __root
}
