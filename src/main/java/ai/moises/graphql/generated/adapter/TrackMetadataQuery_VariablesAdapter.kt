/*
 * Serializes the variables of a TrackMetadataQuery by writing its trackId as a single string
 * field. Reading variables back is not supported, so fromJson always throws IllegalStateException.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.TrackMetadataQuery

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object TrackMetadataQuery_VariablesAdapter : Adapter<TrackMetadataQuery> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrackMetadataQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TrackMetadataQuery,
  ) {
    writer.name("trackId")
    StringAdapter.toJson(writer, customScalarAdapters, value.trackId)
  }
}
