package ai.moises.graphql.generated

import ai.moises.graphql.generated.adapter.DeleteTaskMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.DeleteTaskMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.DeleteTaskMutationSelections
import ai.moises.graphql.generated.type.Mutation
import json.JsonWriter
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.J_2
import com.apollographql.apollo3.api.K
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.k_2

data class DeleteTaskMutation(
  val id: String,
) : K {
  data class Data(
    val deleteTask: Boolean,
  ) : J_2

  companion object {
    /**
     * c() returns this value for every instance regardless of id, so it identifies the document,
     * not a single request.
     */
    const val OPERATION_ID: String =
        "a95672b1bdb6feaefd61cd2d81759e6f62e4586244425ca3e370acb36373adac"

    const val OPERATION_NAME: String = "DeleteTaskMutation"

    /**
     * id is declared String! to match deleteTask's argument. DeletePlaylistMutation uses ID!, so
     * copying either document's variable type into the other would fail server validation.
     */
    val document: String
      get() = "mutation DeleteTaskMutation(${'$'}id: String!) { deleteTask(id: ${'$'}id) }"
  }

  override fun c(): String = OPERATION_ID

  override fun d(): String = document

  override fun name(): String = OPERATION_NAME

  override fun e(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DeleteTaskMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  override fun b() =
      d_2.c(DeleteTaskMutation_ResponseAdapter.Data, false)

  // Root "data" field of the Mutation type, carrying this operation's selections
  override fun a(): k_2 {
    val fields = a_2.h(Mutation.Companion, "data", "name", "type")
    val removedFields = emptyList<Nothing>()
    return k_2("data", fields, removedFields, removedFields,
        DeleteTaskMutationSelections.root)
  }
}
