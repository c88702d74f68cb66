/*
 * Maps LibraryScope between its enum constants and JSON strings. Reading looks up the constant by
 * rawValue, and writing emits it.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.type.LibraryScope

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object LibraryScope_ResponseAdapter : Adapter<LibraryScope> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LibraryScope {
    // The !! makes a JSON null here throw a NullPointerException, rather than fall through to
    // UNKNOWN__.
    val rawValue = reader.nextString()!!
    return LibraryScope.values().find { it.rawValue == rawValue } ?: LibraryScope.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LibraryScope
  ) {
    writer.value(value.rawValue)
  }
}
