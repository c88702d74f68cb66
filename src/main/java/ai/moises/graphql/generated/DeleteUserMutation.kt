/*
 * Describes the deleteUser GraphQL mutation in the form the Apollo runtime expects. The runtime
 * uses name(), document() and id() to identify the request and calls serializeVariables to write
 * reason and description through the generated variables adapter. It then parses the reply with
 * adapter() into Data, which holds the single Boolean that deleteUser returns. rootField()
 * describes the same response shape for code that walks it field by field.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.adapter.DeleteUserMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.DeleteUserMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.DeleteUserMutationSelections
import ai.moises.graphql.generated.type.Mutation
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj

/**
 * description is an Apollo Optional, so a caller can leave it absent, which differs from sending
 * an explicit null. reason is required and non-null, matching String! in OPERATION_DOCUMENT.
 */
data class DeleteUserMutation(val reason: String, val description: Optional<String?>) : com.apollographql.apollo3.api.Mutation<DeleteUserMutation.Data> {
  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DeleteUserMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj(false) wraps the generated object adapter in its unbuffered form, so the response is read
   * in a single pass.
   */
  override fun adapter(): Adapter<Data> = DeleteUserMutation_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField {
      // Type of the root "data" field
      val fields = Mutation.type
      val selections = DeleteUserMutationSelections.root
     return CompiledField.Builder(name = "data", type = fields).selections(selections).build()
  }

  data class Data(
    val deleteUser: Boolean
  ) : com.apollographql.apollo3.api.Mutation.Data

  companion object {
    const val OPERATION_ID: String = "80cc199b1a0d2ed453ed366bbfa5f17792d099eb63b59ba4c399d630163fe030"

    val OPERATION_DOCUMENT: String
      get() = "mutation DeleteUserMutation(\$reason: String!, \$description: String) { deleteUser(reason: \$reason, description: \$description) }"

    const val OPERATION_NAME: String = "DeleteUserMutation"
  }
}
