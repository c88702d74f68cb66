/*
 * Declares the single root field of the joinPlaylist mutation, a required boolean with no
 * sub-selections.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

public object JoinPlaylistMutationSelections {
  /**
   * The field argument is named id, but its value is read from the operation variable
   * invitationId, so callers must supply invitationId.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("joinPlaylist", CompiledNotNullType(GraphQLBoolean.type))
    .arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("invitationId")).build()
    ))
    .build()
  )
}
