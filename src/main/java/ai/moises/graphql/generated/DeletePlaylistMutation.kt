package ai.moises.graphql.generated

import ai.moises.graphql.generated.adapter.DeletePlaylistMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.DeletePlaylistMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.DeletePlaylistMutationSelections
import ai.moises.graphql.generated.type.Mutation
import json.JsonWriter
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.J_2
import com.apollographql.apollo3.api.K
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.k_2

data class DeletePlaylistMutation(
  val id: String,
) : K {
  data class Data(
    val deletePlaylist: Boolean,
  ) : J_2

  companion object {
    const val OPERATION_ID: String =
        "b471d41b0c9dcf1603c90ab3400e1bcfae9067d8c52a80bed0bb1552773e4584"

    const val OPERATION_NAME: String = "DeletePlaylistMutation"

    /**
     * id is declared ID! here, unlike DeleteTaskMutation's String!. Each must match its own server
     * argument type, so the two declarations are not interchangeable even though both map to a
     * Kotlin String.
     */
    val document: String
      get() = "mutation DeletePlaylistMutation(${'$'}id: ID!) { deletePlaylist(id: ${'$'}id) }"
  }

  override fun c(): String = OPERATION_ID

  override fun d(): String = document

  override fun name(): String = OPERATION_NAME

  override fun e(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DeletePlaylistMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  override fun b() =
      d_2.c(DeletePlaylistMutation_ResponseAdapter.Data, false)

  // Root "data" field of the Mutation type, carrying this operation's selections
  override fun a(): k_2 {
    val fields = a_2.h(Mutation.Companion, "data", "name", "type")
    val removedFields = emptyList<Nothing>()
    return k_2("data", fields, removedFields, removedFields,
        DeletePlaylistMutationSelections.root)
  }
}
