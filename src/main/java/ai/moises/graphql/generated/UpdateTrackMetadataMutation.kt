/*
 * Describes a GraphQL mutation that sets one metadata entry on a track: each instance holds a
 * track id, a key and a JSON value, and serializeVariables hands them to the generated variables
 * adapter. The companion constants back id, document and name. rootField pairs the Mutation type
 * with the generated selections, and adapter supplies the parser that turns the server reply into
 * Data. Data holds only the Boolean returned for updateTrackMetadata.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.analytics.AnalyticsUtils
import ai.moises.graphql.generated.adapter.UpdateTrackMetadataMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.UpdateTrackMetadataMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.UpdateTrackMetadataMutationSelections
import ai.moises.graphql.generated.type.Mutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import org.json.JSONObject

/**
 * The three constructor values become the $value, $trackId and $key variables of
 * OPERATION_DOCUMENT, and together they define equality and hashing.
 */
class UpdateTrackMetadataMutation(
  val value: JSONObject,
  val trackId: String,
  val key: String,
) : com.apollographql.apollo3.api.Mutation<UpdateTrackMetadataMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = UpdateTrackMetadataMutation_VariablesAdapter.toJson(writer, customScalarAdapters,
      this)

  // Root "data" field of the Mutation type with this operation's selections
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = Mutation.type).selections(UpdateTrackMetadataMutationSelections.__root).build()

  /**
   * obj() wraps the generated Data adapter as an object adapter, so it reads the reply's data
   * object.
   */
  override fun adapter(): Adapter<Data> =
      UpdateTrackMetadataMutation_ResponseAdapter.Data.obj()

  /**
   * Holds the single non-null Boolean that the document selects.
   */
  class Data(val updateTrackMetadata: Boolean) : com.apollographql.apollo3.api.Mutation.Data {

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return updateTrackMetadata == other.updateTrackMetadata
    }

    override fun hashCode(): kotlin.Int {
      return updateTrackMetadata.hashCode()
    }

    override fun toString(): kotlin.String {
      return AnalyticsUtils.concatBooleanBetween("Data(updateTrackMetadata=", ")",
          updateTrackMetadata)
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "c1694ae70e914539ab52f650e265f1d69552856eb2a04fe6f51c7285cb24ecf2"

    /**
     * The document is rebuilt by this getter on every access. ${'$'} emits a literal dollar sign,
     * so the server receives $trackId, $key and $value rather than Kotlin string templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation UpdateTrackMetadataMutation(${'$'}trackId: String!, ${'$'}key: String!, ${'$'}value: JSON!) { updateTrackMetadata(trackId: ${'$'}trackId, key: ${'$'}key, value: ${'$'}value) }"

    const val OPERATION_NAME: String = "UpdateTrackMetadataMutation"
  }

  /**
   * Checks trackId, then key, then value, and returns false at the first field that differs.
   */
  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is UpdateTrackMetadataMutation) return false
    if (trackId != other.trackId) return false
    if (key != other.key) return false
    if (value != other.value) return false
    return true
  }

  /**
   * Folds the same three fields as equals with a multiplier of 31: (31 × (31 × h(trackId) +
   * h(key))) + h(value). Int overflow wraps silently, and equal mutations still hash alike.
   */
  override fun hashCode(): kotlin.Int {
    var result = trackId.hashCode()
    result = 31 * result + key.hashCode()
    result = 31 * result + value.hashCode()
    return result
  }

  override fun toString(): kotlin.String {
    return "UpdateTrackMetadataMutation(trackId=$trackId, key=$key, value=$value)"
  }
}
