package ai.moises.graphql.generated

import adapters.Adapter
import ai.moises.graphql.generated.adapter.SendPlaylistInviteMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.SendPlaylistInviteMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.SendPlaylistInviteMutationSelections
import ai.moises.graphql.generated.type.Mutation
import json.JsonWriter
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.J_2
import com.apollographql.apollo3.api.K
import com.apollographql.apollo3.api.M_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.k_2

/**
 * id is sent as $id, and the document passes it on as the playlistId argument rather than an id
 * argument; userId is declared a non-null String, not an ID.
 */
public data class SendPlaylistInviteMutation(
  public val id: String,
  public val userId: String,
) : K<SendPlaylistInviteMutation.Data> {
  public override fun c(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun d(): String = OPERATION_DOCUMENT

  public override fun b(): Adapter<Data> = d_2.c(SendPlaylistInviteMutation_ResponseAdapter.Data, false)

  public override fun e(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = SendPlaylistInviteMutation_VariablesAdapter.serializeVariables(writer,
      customScalarAdapters, this)

  public override fun a(): k_2 {
    // Root field "data" of the mutation type with this operation's selections
    val type: M_2 = a_2.h(Mutation.Companion, "data", "name", "type")
    val selections = SendPlaylistInviteMutationSelections.root
    return k_2("data", type, emptyList(), emptyList(), selections)
  }

  /**
   * sendPlaylistInvite returns a bare Boolean, so there is no nested type or typename to read.
   */
  public data class Data(
    public val sendPlaylistInvite: Boolean,
  ) : J_2

  public companion object {
    public const val OPERATION_ID: String =
        "50f04509e0fed8f9a77ca0a2e1e7893c51b49f7709a3b3e55f18847aba5237b9"

    public const val OPERATION_NAME: String = "SendPlaylistInviteMutation"

    public const val OPERATION_DOCUMENT: String =
        "mutation SendPlaylistInviteMutation(\$id: ID!, \$userId: String!) { sendPlaylistInvite(playlistId: \$id, userId: \$userId) }"
  }
}
