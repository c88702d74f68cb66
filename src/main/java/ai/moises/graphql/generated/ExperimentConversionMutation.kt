/*
 * Describes the experimentConversion GraphQL mutation, which sends one input object and gets back
 * a Boolean. Apollo takes the operation name, document text and id from the companion object, and
 * serializeVariables hands this instance to the variables adapter. adapter() decodes the reply
 * into Data. rootField() builds the response description from the Mutation root type and the
 * generated selections.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.adapter.ExperimentConversionMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.ExperimentConversionMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.ExperimentConversionMutationSelections
import ai.moises.graphql.generated.type.ExperimentConversionInput
import ai.moises.graphql.generated.type.Mutation
import androidx.compose.ui.unit.gAl.JIuuoHxHb
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

/**
 * The whole ExperimentConversionInput travels as the single required variable $data. Every detail
 * of the conversion is set on that input object rather than on this class.
 */
data class ExperimentConversionMutation(val `data`: ExperimentConversionInput) : com.apollographql.apollo3.api.Mutation<ExperimentConversionMutation.Data> {
  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ExperimentConversionMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ExperimentConversionMutation_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField {
      // Type of the root "data" field
      val fields = Mutation.type
      val selections = ExperimentConversionMutationSelections.root
     return CompiledField.Builder(name = "data", type = fields).selections(selections).build()
  }

  data class Data(
    val experimentConversion: Boolean
  ) : com.apollographql.apollo3.api.Mutation.Data

  companion object {
    const val OPERATION_ID: String = "a7c5a688aea01f528aeb705167f9c9cd60a17e7b0b5c2c35442cec769bb9e6b9"

    /**
     * This is a getter, not a const. The backslash before each dollar sign stops Kotlin string
     * templates, so the text sent to the server keeps the literal GraphQL variable $data.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation ExperimentConversionMutation(\$data: ExperimentConversionInput!) { experimentConversion(data: \$data) }"

    const val OPERATION_NAME: String = "ExperimentConversionMutation"
  }
}
