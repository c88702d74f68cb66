/*
 * Converts the mutation's result, a single required boolean named updateTrackMetadata, between
 * JSON and UpdateTrackMetadataMutation.Data. No nested object or fragment is involved, so
 * BooleanAdapter reads and writes the value directly.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.UpdateTrackMetadataMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object UpdateTrackMetadataMutation_ResponseAdapter {
  public object Data : Adapter<UpdateTrackMetadataMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updateTrackMetadata")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): UpdateTrackMetadataMutation.Data {
      var _updateTrackMetadata: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateTrackMetadata = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If updateTrackMetadata never appears, the variable stays null and the !! throws a
      // NullPointerException. If the field repeats, each read overwrites the last, so the later
      // value is kept.
      return UpdateTrackMetadataMutation.Data(
        updateTrackMetadata = _updateTrackMetadata!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateTrackMetadataMutation.Data,
    ) {
      writer.name("updateTrackMetadata")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.updateTrackMetadata)
    }
  }
}
