/*
 * Describes the sendPlaylistInvite mutation as Apollo compiled selections, a single non-null
 * Boolean field with no sub-selections.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

public object SendPlaylistInviteMutationSelections {
  /**
   * The schema argument playlistId reads the operation variable id, not one named playlistId,
   * while userId reads a variable of the same name.
   */
  private val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "sendPlaylistInvite",
        type = GraphQLBoolean.type.notNull(),
      ).arguments(listOf(
          CompiledArgument(
            name = "playlistId",
            value = CompiledVariable("id")
          ),
          CompiledArgument(
            name = "userId",
            value = CompiledVariable("userId")
          )
      )).build()
  )

  public val root: List<CompiledSelection>
    get() = __root
}
