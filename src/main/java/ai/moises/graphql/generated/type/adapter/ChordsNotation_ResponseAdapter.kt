/*
 * Turns ChordsNotation values into JSON strings and back. The rawValue of each constant is the
 * only link between the two forms.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.type.ChordsNotation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object ChordsNotation_ResponseAdapter : Adapter<ChordsNotation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChordsNotation {
    val rawValue = reader.nextString()!!
    // This is a linear search over values(). An unmatched string, for example one with different
    // letter case, returns UNKNOWN__ because the equality check is exact.
    return ChordsNotation.values().find { it.rawValue == rawValue } ?: ChordsNotation.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChordsNotation
  ) {
    writer.value(value.rawValue)
  }
}
