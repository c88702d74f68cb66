/*
 * Describes the GraphQL mutation that creates a task from a FileInput and a list of
 * OperationInput, as an Apollo Mutation. Variables go out through serializeVariables, and the
 * request uses document() or id(). adapter() reads the reply into Data, and rootField() supplies
 * the Mutation-typed root with the generated selections.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.CreateTaskMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.CreateTaskMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.CreateTaskMutationSelections
import ai.moises.graphql.generated.type.FileInput
import ai.moises.graphql.generated.type.Mutation
import ai.moises.graphql.generated.type.OperationInput
import com.apollographql.apollo3.api.CustomScalarAdapters

data class CreateTaskMutation(
  val file: FileInput,
  val operations: List<OperationInput>,
) : com.apollographql.apollo3.api.Mutation<CreateTaskMutation.Data> {
  /**
   * createTask is selected with no sub-fields, so its value comes back typed Any and callers must
   * inspect or cast it themselves.
   */
  data class Data(
    val createTask: Any,
  ) : com.apollographql.apollo3.api.Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "cc48fc1641206b37cf6747ee78adf0b1e8a8f48a1cb8a49c4a3ff26b6991942a"

    const val OPERATION_NAME: String = "CreateTaskMutation"

    /**
     * Both variables are non-null in the document, and operations is a non-null list of non-null
     * items, which matches the non-nullable Kotlin parameters.
     */
    val document: String
      get() = "mutation CreateTaskMutation(${'$'}file: FileInput!, ${'$'}operations: [OperationInput!]!) " +
          "{ createTask(file: ${'$'}file, operations: ${'$'}operations) }"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = document

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreateTaskMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter() =
      CreateTaskMutation_ResponseAdapter.Data.obj()

  // Root "data" field of the Mutation type, carrying this operation's selections
  override fun rootField(): CompiledField {
    val fields = Mutation.type
    val removedFields = emptyList<Nothing>()
    return CompiledField.Builder(name = "data", type = fields).condition(removedFields).arguments(removedFields).selections(CreateTaskMutationSelections.root).build()
  }
}
