/*
 * Converts FileProvider constants to and from JSON strings. In both directions the link is each
 * constant's rawValue.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.type.FileProvider

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object FileProvider_ResponseAdapter : Adapter<FileProvider> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FileProvider {
    val rawValue = reader.nextString()!!
    // Any string that matches no constant's rawValue maps to UNKNOWN__ instead of throwing. A JSON
    // null instead throws at the !! above.
    return FileProvider.values().find { it.rawValue == rawValue } ?: FileProvider.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FileProvider
  ) {
    writer.value(value.rawValue)
  }
}
