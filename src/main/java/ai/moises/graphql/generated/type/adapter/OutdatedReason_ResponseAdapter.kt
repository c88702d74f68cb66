/*
 * Maps OutdatedReason between its enum constants and JSON strings, reading by rawValue lookup and
 * writing the constant's rawValue.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.type.OutdatedReason

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object OutdatedReason_ResponseAdapter : Adapter<OutdatedReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OutdatedReason {
    val rawValue = reader.nextString()!!
    // This is a linear search over values(). Any string no constant carries, including an empty
    // one, yields UNKNOWN__.
    return OutdatedReason.values().find { it.rawValue == rawValue } ?: OutdatedReason.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OutdatedReason
  ) {
    writer.value(value.rawValue)
  }
}
