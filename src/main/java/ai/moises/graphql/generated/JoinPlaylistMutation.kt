/*
 * Wraps the mutation that joins a playlist from an invitation. The constructor's invitationId is
 * sent as the $invitationId variable and passed to joinPlaylist as its id argument. The runtime
 * serializes that variable through the variables adapter and reads the reply with the response
 * adapter. rootField() describes the reply under the Mutation root type.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.JoinPlaylistMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.JoinPlaylistMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.JoinPlaylistMutationSelections
import ai.moises.graphql.generated.type.Mutation
import com.apollographql.apollo3.api.CustomScalarAdapters

data class JoinPlaylistMutation(
  val invitationId: String,
) : com.apollographql.apollo3.api.Mutation<JoinPlaylistMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      ) {
    JoinPlaylistMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = JoinPlaylistMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    val type = Mutation.type
    return CompiledField.Builder(name = "data", type = type).selections(JoinPlaylistMutationSelections.__root).build()
  }

  /**
   * joinPlaylist is a non-null Boolean, so a null in that field of the reply does not fit this
   * class. The document selects nothing else.
   */
  data class Data(
    val joinPlaylist: Boolean,
  ) : com.apollographql.apollo3.api.Mutation.Data

  companion object {
    const val OPERATION_ID: String = "6e9173d15e8e3caa294601b043ffb2fdf9616a9de99e3bd84b9da45078b6dfeb"

    val OPERATION_DOCUMENT: String
      get() = "mutation JoinPlaylistMutation(\$invitationId: ID!) { joinPlaylist(id: \$invitationId) }"

    const val OPERATION_NAME: String = "JoinPlaylistMutation"
  }
}
