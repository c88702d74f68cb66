/*
 * Converts PlaylistType constants to and from JSON strings. Each constant's rawValue is the only
 * link between the two forms.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.type.PlaylistType

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object PlaylistType_ResponseAdapter : Adapter<PlaylistType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistType {
    val rawValue = reader.nextString()!!
    // A string matching no rawValue becomes UNKNOWN__. Writing that constant back emits its own
    // rawValue, not the string that was read.
    return PlaylistType.values().find { it.rawValue == rawValue } ?: PlaylistType.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PlaylistType
  ) {
    writer.value(value.rawValue)
  }
}
