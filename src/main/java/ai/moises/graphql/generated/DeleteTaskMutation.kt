/*
 * Describes the GraphQL mutation that deletes a task by id, as an Apollo Mutation whose one
 * constructor field is its required variable. serializeVariables writes that variable, and
 * document() or id() names the request. adapter() parses the reply into Data with a Boolean
 * deleteTask, and rootField() returns the Mutation-typed root carrying the generated selections.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.DeleteTaskMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.DeleteTaskMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.DeleteTaskMutationSelections
import ai.moises.graphql.generated.type.Mutation
import com.apollographql.apollo3.api.CustomScalarAdapters

data class DeleteTaskMutation(
  val id: String,
) : com.apollographql.apollo3.api.Mutation<DeleteTaskMutation.Data> {
  data class Data(
    val deleteTask: Boolean,
  ) : com.apollographql.apollo3.api.Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "a95672b1bdb6feaefd61cd2d81759e6f62e4586244425ca3e370acb36373adac"

    const val OPERATION_NAME: String = "DeleteTaskMutation"

    /**
     * Unlike the playlist deletion, the id variable here is typed String! rather than ID!, so the
     * document and the Kotlin property both use String.
     */
    val document: String
      get() = "mutation DeleteTaskMutation(${'$'}id: String!) { deleteTask(id: ${'$'}id) }"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = document

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DeleteTaskMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter() =
      DeleteTaskMutation_ResponseAdapter.Data.obj()

  // Root "data" field of the Mutation type, carrying this operation's selections
  override fun rootField(): CompiledField {
    val fields = Mutation.type
    val removedFields = emptyList<Nothing>()
    // No conditions or arguments apply to the root, so one empty list fills both.
    return CompiledField.Builder(name = "data", type = fields).condition(removedFields).arguments(removedFields).selections(DeleteTaskMutationSelections.root).build()
  }
}
