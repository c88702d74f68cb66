/*
 * Describes a mutation whose one field, acceptGroupInvitation, returns a nullable Boolean.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object AcceptGroupInviteMutationSelections {
  /**
   * The data argument is an object literal. Its groupInviteId entry is filled from the operation
   * variable inviteId when the request runs, so callers supply inviteId, not groupInviteId.
   */
  private val __root = listOf(
    CompiledField.Builder(
      name = "acceptGroupInvitation",
      type = GraphQLBoolean.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "data",
        value = mapOf(
          "groupInviteId" to CompiledVariable("inviteId")
        )
      ).build()
    )).build()
  )

  public val root: List<CompiledSelection>
    get() = __root
}
