/*
 * Converts AnnouncementElement constants to and from JSON strings. fromJson finds the constant
 * whose rawValue equals the string it reads, and toJson writes the constant's rawValue back.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.type.AnnouncementElement

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object AnnouncementElement_ResponseAdapter : Adapter<AnnouncementElement> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementElement {
    val rawValue = reader.nextString()!!
    // This scans values() in order. A string that matches no constant's rawValue yields UNKNOWN__
    // rather than an exception.
    return AnnouncementElement.values().find { it.rawValue == rawValue } ?: AnnouncementElement.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AnnouncementElement
  ) {
    writer.value(value.rawValue)
  }
}
