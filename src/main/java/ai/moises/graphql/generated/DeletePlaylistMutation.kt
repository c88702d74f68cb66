/*
 * Describes the GraphQL mutation that deletes a playlist by id, as an Apollo Mutation with a
 * single required variable. serializeVariables writes that variable, and document() or id()
 * identifies the request. adapter() reads the Boolean result into Data, and rootField() gives the
 * Mutation-typed root with the generated selections.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.DeletePlaylistMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.DeletePlaylistMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.DeletePlaylistMutationSelections
import ai.moises.graphql.generated.type.Mutation
import com.apollographql.apollo3.api.CustomScalarAdapters

data class DeletePlaylistMutation(
  val id: String,
) : com.apollographql.apollo3.api.Mutation<DeletePlaylistMutation.Data> {
  data class Data(
    val deletePlaylist: Boolean,
  ) : com.apollographql.apollo3.api.Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "b471d41b0c9dcf1603c90ab3400e1bcfae9067d8c52a80bed0bb1552773e4584"

    const val OPERATION_NAME: String = "DeletePlaylistMutation"

    /**
     * The id is declared here as GraphQL ID!, while the Kotlin property holding it is a plain
     * String.
     */
    val document: String
      get() = "mutation DeletePlaylistMutation(${'$'}id: ID!) { deletePlaylist(id: ${'$'}id) }"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = document

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Hands the whole operation to the generated variables adapter's writeVariables, along with
    // the custom scalar adapters.
    DeletePlaylistMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter() =
      DeletePlaylistMutation_ResponseAdapter.Data.obj()

  // Root "data" field of the Mutation type, carrying this operation's selections
  override fun rootField(): CompiledField {
    val fields = Mutation.type
    val removedFields = emptyList<Nothing>()
    return CompiledField.Builder(name = "data", type = fields).condition(removedFields).arguments(removedFields).selections(DeletePlaylistMutationSelections.root).build()
  }
}
