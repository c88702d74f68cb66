/*
 * Describes a GraphQL mutation that invites a user to a playlist and returns, as one Boolean,
 * whether the server accepted it. The two constructor values become the $id and $userId variables.
 * $id feeds the server's playlistId argument, and $userId is declared String! rather than ID!.
 * Apollo writes the variables through serializeVariables, then reads the reply with adapter() into
 * Data.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.SendPlaylistInviteMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.SendPlaylistInviteMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.SendPlaylistInviteMutationSelections
import ai.moises.graphql.generated.type.Mutation
import com.apollographql.apollo3.api.CustomScalarAdapters

public data class SendPlaylistInviteMutation(
  public val id: String,
  public val userId: String,
) : com.apollographql.apollo3.api.Mutation<SendPlaylistInviteMutation.Data> {
  /**
   * Returns the constant OPERATION_ID, never the id property passed in.
   */
  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun adapter(): Adapter<Data> = SendPlaylistInviteMutation_ResponseAdapter.Data.obj()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = SendPlaylistInviteMutation_VariablesAdapter.toJson(writer,
      customScalarAdapters, this)

  public override fun rootField(): CompiledField {
    // Root field "data" of the mutation type with this operation's selections
    val type: com.apollographql.apollo3.api.CompiledType = Mutation.type
    val selections = SendPlaylistInviteMutationSelections.root
    return CompiledField.Builder(name = "data", type = type).selections(selections).build()
  }

  public data class Data(
    public val sendPlaylistInvite: Boolean,
  ) : com.apollographql.apollo3.api.Mutation.Data

  public companion object {
    public const val OPERATION_ID: String =
        "50f04509e0fed8f9a77ca0a2e1e7893c51b49f7709a3b3e55f18847aba5237b9"

    public const val OPERATION_NAME: String = "SendPlaylistInviteMutation"

    public const val OPERATION_DOCUMENT: String =
        "mutation SendPlaylistInviteMutation(\$id: ID!, \$userId: String!) { sendPlaylistInvite(playlistId: \$id, userId: \$userId) }"
  }
}
