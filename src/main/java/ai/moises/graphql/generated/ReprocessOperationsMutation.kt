/*
 * Describes a GraphQL mutation that asks the server to reprocess outdated operations for a list of
 * IDs, limited to the supported operations it is given. serializeVariables writes ids and
 * supportedOperations under the names declared in OPERATION_DOCUMENT, and adapter() reads the
 * reply into Data. The mutation selects nothing but the Boolean from reprocessOutdatedOperations.
 * Both variables are declared in the document as non-null lists of non-null items, so neither list
 * may be null, though either may be empty.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.ReprocessOperationsMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.ReprocessOperationsMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.ReprocessOperationsMutationSelections
import ai.moises.graphql.generated.type.Mutation
import ai.moises.graphql.generated.type.OperationInput
import com.apollographql.apollo3.api.CustomScalarAdapters

public data class ReprocessOperationsMutation(
  public val ids: List<String>,
  public val supportedOperations: List<OperationInput>,
) : com.apollographql.apollo3.api.Mutation<ReprocessOperationsMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun adapter(): Adapter<Data> = ReprocessOperationsMutation_ResponseAdapter.Data.obj()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit
      = ReprocessOperationsMutation_VariablesAdapter.toJson(writer, customScalarAdapters,
      this)

  public override fun rootField(): CompiledField {
    // Root field "data" of the mutation type with this operation's selections
    val type: com.apollographql.apollo3.api.CompiledType = Mutation.type
    val selections = ReprocessOperationsMutationSelections.reprocessOperationsSelections
    return CompiledField.Builder(name = "data", type = type).selections(selections).build()
  }

  /**
   * Named after the server field reprocessOutdatedOperations rather than the operation, because
   * the reply is keyed by the selected field.
   */
  public data class Data(
    public val reprocessOutdatedOperations: Boolean,
  ) : com.apollographql.apollo3.api.Mutation.Data

  public companion object {
    public const val OPERATION_ID: String =
        "e6746f6765581ba9b0b81c7cb252285420f6e87487da5349e20e4a41a0d2d4e0"

    public const val OPERATION_NAME: String = "ReprocessOperationsMutation"

    public const val OPERATION_DOCUMENT: String =
        "mutation ReprocessOperationsMutation(\$ids: [ID!]!, \$supportedOperations: [OperationInput!]!) { reprocessOutdatedOperations(ids: \$ids, supportedOperations: \$supportedOperations) }"
  }
}
