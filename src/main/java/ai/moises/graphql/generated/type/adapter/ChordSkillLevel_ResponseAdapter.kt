/*
 * Maps ChordSkillLevel between its enum constants and JSON strings. Reading looks up the constant
 * by rawValue, and writing emits that same rawValue.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.type.ChordSkillLevel

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object ChordSkillLevel_ResponseAdapter : Adapter<ChordSkillLevel> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChordSkillLevel {
    // The !! means a JSON null at this position throws a NullPointerException instead of producing
    // a constant or UNKNOWN__.
    val rawValue = reader.nextString()!!
    return ChordSkillLevel.values().find { it.rawValue == rawValue } ?: ChordSkillLevel.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChordSkillLevel
  ) {
    writer.value(value.rawValue)
  }
}
