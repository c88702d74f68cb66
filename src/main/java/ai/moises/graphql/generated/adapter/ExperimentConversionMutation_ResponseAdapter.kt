/*
 * Converts the experimentConversion field of the ExperimentConversionMutation response into Data
 * and back. The boolean is required when reading, and toJson writes the same key inside an object
 * the caller has started.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.BooleanAdapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.ExperimentConversionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object ExperimentConversionMutation_ResponseAdapter {

  public object Data : Adapter<ExperimentConversionMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("experimentConversion")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExperimentConversionMutation.Data {
      var _experimentConversion: Boolean? = null
      // Reading ends at the first selectName result other than 0. Opening and closing the object
      // is done by the caller.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _experimentConversion = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If experimentConversion is absent, the !! throws a NullPointerException instead of
      // returning incomplete Data.
      return ExperimentConversionMutation.Data(
        experimentConversion = _experimentConversion!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExperimentConversionMutation.Data) {
      writer.name("experimentConversion")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.experimentConversion)
    }
  }
}
