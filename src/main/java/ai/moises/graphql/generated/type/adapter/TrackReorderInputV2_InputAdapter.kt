/*
 * Serializes TrackReorderInputV2 into a GraphQL request as the fields order and move_to, and
 * refuses to parse one. toJson writes only name/value pairs, so the caller must begin and end the
 * enclosing JSON object.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.IntAdapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.type.TrackReorderInputV2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object TrackReorderInputV2_InputAdapter : Adapter<TrackReorderInputV2> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrackReorderInputV2 {
    // fromJson always throws, so this adapter can only be used for writing.
    throw Exception("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TrackReorderInputV2,
  ) {
    // Both fields are non-optional Ints and are always written, order first and move_to second.
    writer.name("order")
    IntAdapter.toJson(writer, customScalarAdapters, value.order)

    writer.name("move_to")
    IntAdapter.toJson(writer, customScalarAdapters, value.move_to)
  }
}
