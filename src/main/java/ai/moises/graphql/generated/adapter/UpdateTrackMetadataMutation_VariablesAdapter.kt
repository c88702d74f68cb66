/*
 * Sends the three variables of UpdateTrackMetadataMutation, trackId, key and value, as JSON
 * name/value pairs; deserialising them is not supported.
 */
package ai.moises.graphql.generated.adapter

import app.graphql.adapters.ScalarAdapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.UpdateTrackMetadataMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object UpdateTrackMetadataMutation_VariablesAdapter :
    Adapter<UpdateTrackMetadataMutation> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): UpdateTrackMetadataMutation {
    // Any attempt to read these variables from JSON ends here with a plain Exception, so the
    // adapter can only write.
    throw Exception("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateTrackMetadataMutation,
  ) {
    // trackId and key are written as strings in this fixed order with no presence checks, before
    // the value entry.
    writer.name("trackId")
    StringAdapter.toJson(writer, customScalarAdapters, value.trackId)
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    // The value goes through ScalarAdapters.JsonAdapter rather than a
    // built-in adapter, so its JSON shape is decided there.
    ScalarAdapters.JsonAdapter.toJson(writer, customScalarAdapters,
        value.value)
  }
}
