package ai.moises.graphql.generated

import E6.N_2
import ai.moises.graphql.generated.adapter.DeleteUserMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.DeleteUserMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.DeleteUserMutationSelections
import ai.moises.graphql.generated.type.Mutation
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj
import I6.f

/**
 * reason maps to the required String! variable and is always sent; description is Optional, so
 * leaving it Absent omits the variable entirely, which differs from sending an explicit null.
 */
data class DeleteUserMutation(val reason: String, val description: Optional<String?>) : ai.moises.graphql.generated.type.Mutation<DeleteUserMutation.Data> {
  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: f, customScalarAdapters: CustomScalarAdapters) {
    DeleteUserMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): N_2<Data> = DeleteUserMutation_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField {
      // Type of the root "data" field
      val fields = a_2.h(
          Mutation, "data", "name", "type"
      )
      val selections = DeleteUserMutationSelections.root
     return CompiledField("data", fields, emptyList(), emptyList(), selections)
  }

  data class Data(
    val deleteUser: Boolean
  ) : ai.moises.graphql.generated.type.Mutation.Data

  companion object {
    const val OPERATION_ID: String = "80cc199b1a0d2ed453ed366bbfa5f17792d099eb63b59ba4c399d630163fe030"

    /**
     * The escaped dollar signs stop Kotlin from reading $reason and $description as string
     * templates, so the GraphQL variable names appear literally in the text.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation DeleteUserMutation(\$reason: String!, \$description: String) { deleteUser(reason: \$reason, description: \$description) }"

    const val OPERATION_NAME: String = "DeleteUserMutation"
  }
}
