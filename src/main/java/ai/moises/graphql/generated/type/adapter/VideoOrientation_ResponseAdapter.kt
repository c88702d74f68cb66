/*
 * Converts the VideoOrientation enum to and from its GraphQL string form. Reading matches the
 * incoming string against each constant's rawValue, and writing emits that rawValue.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.type.VideoOrientation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object VideoOrientation_ResponseAdapter : Adapter<VideoOrientation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VideoOrientation {
    // A null from reader.nextString() throws NullPointerException at the non-null assertion.
    val rawValue = reader.nextString()!!
    // The search goes through every constant in turn. A string that equals no constant's rawValue
    // becomes UNKNOWN__ rather than raising an error.
    return VideoOrientation.values().firstOrNull { it.rawValue == rawValue } ?: VideoOrientation.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VideoOrientation,
  ) {
    // The constant's rawValue string is written directly as the JSON value.
    writer.value(value.rawValue)
  }
}
