package ai.moises.graphql.generated

import ai.moises.graphql.generated.adapter.CreateTaskMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.CreateTaskMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.CreateTaskMutationSelections
import ai.moises.graphql.generated.type.FileInput
import ai.moises.graphql.generated.type.Mutation
import ai.moises.graphql.generated.type.OperationInput
import json.JsonWriter
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.J_2
import com.apollographql.apollo3.api.K
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.k_2

/**
 * Both variables are required (FileInput!, [OperationInput!]!). The list and every element must be
 * non-null, though an empty list is still a valid value.
 */
data class CreateTaskMutation(
  val file: FileInput,
  val operations: List<OperationInput>,
) : K {
  /**
   * createTask is selected with no sub-fields, so its result is a scalar whose shape document does
   * not fix. It is held as Any, and readers must check its type themselves.
   */
  data class Data(
    val createTask: Any,
  ) : J_2

  companion object {
    const val OPERATION_ID: String =
        "cc48fc1641206b37cf6747ee78adf0b1e8a8f48a1cb8a49c4a3ff26b6991942a"

    const val OPERATION_NAME: String = "CreateTaskMutation"

    val document: String
      get() = "mutation CreateTaskMutation(${'$'}file: FileInput!, ${'$'}operations: [OperationInput!]!) " +
          "{ createTask(file: ${'$'}file, operations: ${'$'}operations) }"
  }

  override fun c(): String = OPERATION_ID

  override fun d(): String = document

  override fun name(): String = OPERATION_NAME

  override fun e(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreateTaskMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  override fun b() =
      d_2.c(CreateTaskMutation_ResponseAdapter.Data, false)

  // Root "data" field of the Mutation type, carrying this operation's selections
  override fun a(): k_2 {
    val fields = a_2.h(Mutation.Companion, "data", "name", "type")
    val removedFields = emptyList<Nothing>()
    return k_2("data", fields, removedFields, removedFields,
        CreateTaskMutationSelections.root)
  }
}
