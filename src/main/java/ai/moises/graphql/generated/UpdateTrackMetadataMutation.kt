package ai.moises.graphql.generated

import adapters.DataAdapter
import ai.moises.analytics.AnalyticsUtils
import ai.moises.graphql.generated.adapter.UpdateTrackMetadataMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.UpdateTrackMetadataMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.UpdateTrackMetadataMutationSelections
import ai.moises.graphql.generated.type.Mutation
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.J_2
import com.apollographql.apollo3.api.K
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.k_2
import json.JsonWriter
import org.json.JSONObject

/**
 * Sets one metadata entry on a track. The constructor order (value, trackId, key) differs from the
 * document's variable order (trackId, key, value). equals, hashCode and toString follow the
 * document order.
 */
class UpdateTrackMetadataMutation(
  val value: JSONObject,
  val trackId: String,
  val key: String,
) : K<UpdateTrackMetadataMutation.Data> {
  override fun c(): String = OPERATION_ID

  override fun d(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun e(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = UpdateTrackMetadataMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters,
      this)

  // Root "data" field of the Mutation type with this operation's selections
  override fun a(): k_2 = k_2("data", a_2.h(Mutation.Companion, "data", "name", "type"),
      emptyList(), emptyList(), UpdateTrackMetadataMutationSelections.root)

  override fun b(): DataAdapter<Data> =
      d_2.c(UpdateTrackMetadataMutation_ResponseAdapter.Data, false)

  /**
   * The mutation selects no subfields, so the whole result is this one non-null Boolean.
   */
  class Data(val updateTrackMetadata: Boolean) : J_2 {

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
    /**
     * Fixed constant returned by c(). Editing the document text below does not change it.
     */
    const val OPERATION_ID: String =
        "c1694ae70e914539ab52f650e265f1d69552856eb2a04fe6f51c7285cb24ecf2"

    val OPERATION_DOCUMENT: String
      get() =
        "mutation UpdateTrackMetadataMutation(${'$'}trackId: String!, ${'$'}key: String!, ${'$'}value: JSON!) { updateTrackMetadata(trackId: ${'$'}trackId, key: ${'$'}key, value: ${'$'}value) }"

    const val OPERATION_NAME: String = "UpdateTrackMetadataMutation"
  }

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is UpdateTrackMetadataMutation) return false
    if (trackId != other.trackId) return false
    if (key != other.key) return false
    // JSONObject does not override equals or hashCode, so two mutations built from separate but
    // identical JSON objects compare unequal and usually hash differently.
    if (value != other.value) return false
    return true
  }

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
