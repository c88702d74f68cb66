package ai.moises.graphql.generated

import adapters.Adapter
import ai.moises.graphql.generated.adapter.ReprocessOperationsMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.ReprocessOperationsMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.ReprocessOperationsMutationSelections
import ai.moises.graphql.generated.type.Mutation
import ai.moises.graphql.generated.type.OperationInput
import json.JsonWriter
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.J_2
import com.apollographql.apollo3.api.K
import com.apollographql.apollo3.api.M_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.k_2

/**
 * ids and supportedOperations become the $ids and $supportedOperations variables; both are
 * non-null lists of non-null items, so an empty list fits the type while a null element does not.
 */
public data class ReprocessOperationsMutation(
  public val ids: List<String>,
  public val supportedOperations: List<OperationInput>,
) : K<ReprocessOperationsMutation.Data> {
  public override fun c(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun d(): String = OPERATION_DOCUMENT

  public override fun b(): Adapter<Data> = d_2.c(ReprocessOperationsMutation_ResponseAdapter.Data, false)

  public override fun e(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit
      = ReprocessOperationsMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters,
      this)

  public override fun a(): k_2 {
    // Root field "data" of the mutation type with this operation's selections
    val type: M_2 = a_2.h(Mutation.Companion, "data", "name", "type")
    val selections = ReprocessOperationsMutationSelections.reprocessOperationsSelections
    return k_2("data", type, emptyList(), emptyList(), selections)
  }

  /**
   * Result of reprocessOutdatedOperations, a plain Boolean with no selection set; the field name
   * differs from the operation name ReprocessOperationsMutation.
   */
  public data class Data(
    public val reprocessOutdatedOperations: Boolean,
  ) : J_2

  public companion object {
    public const val OPERATION_ID: String =
        "e6746f6765581ba9b0b81c7cb252285420f6e87487da5349e20e4a41a0d2d4e0"

    public const val OPERATION_NAME: String = "ReprocessOperationsMutation"

    public const val OPERATION_DOCUMENT: String =
        "mutation ReprocessOperationsMutation(\$ids: [ID!]!, \$supportedOperations: [OperationInput!]!) { reprocessOutdatedOperations(ids: \$ids, supportedOperations: \$supportedOperations) }"
  }
}
