/*
 * Reads and writes the response data of ReprocessOperationsMutation, whose only field is the
 * boolean reprocessOutdatedOperations. Data.fromJson scans the keys and requires that one, and
 * Data.toJson writes it back under the same name.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.ReprocessOperationsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object ReprocessOperationsMutation_ResponseAdapter {
  object Data : Adapter<ReprocessOperationsMutation.Data> {
    private val RESPONSE_NAMES = listOf("reprocessOutdatedOperations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReprocessOperationsMutation.Data {
      var _reprocessOutdatedOperations: Boolean? = null
      // selectName returning anything other than 0 ends the loop. If the key is repeated, the last
      // value read wins.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _reprocessOutdatedOperations = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing reprocessOutdatedOperations leaves the local null, and the !! then throws
      // NullPointerException.
      return ReprocessOperationsMutation.Data(
        reprocessOutdatedOperations = _reprocessOutdatedOperations!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReprocessOperationsMutation.Data) {
      writer.name("reprocessOutdatedOperations")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.reprocessOutdatedOperations)
    }
  }
}
