/*
 * Converts the TrackCategory enum to and from its GraphQL string form for Apollo. Reading compares
 * the string with each constant's rawValue, and writing emits that same rawValue.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.type.TrackCategory
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object TrackCategory_ResponseAdapter : Adapter<TrackCategory> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrackCategory {
    // A null from reader.nextString() throws NullPointerException at the non-null assertion.
    val rawValue = reader.nextString()!!
    // The search goes through every constant in turn. Any string that matches no rawValue maps to
    // UNKNOWN__ instead of throwing.
    return TrackCategory.values().firstOrNull { it.rawValue == rawValue } ?: TrackCategory.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TrackCategory,
  ) {
    writer.value(value.rawValue)
  }
}
