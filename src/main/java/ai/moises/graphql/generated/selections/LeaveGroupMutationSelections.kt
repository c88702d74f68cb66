/*
 * Declares the leaveGroup mutation's only root field, which takes groupId from the operation
 * variable of the same name. Unlike joinPlaylist, the boolean result it returns is not marked
 * non-null.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

public object LeaveGroupMutationSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("leaveGroup", GraphQLBoolean.type)
    .arguments(listOf(
      CompiledArgument.Builder("groupId", CompiledVariable("groupId")).build()
    ))
    .build()
  )
}
