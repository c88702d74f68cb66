/*
 * Serializes LanguageFilters, which has one field, availableLyricsTranscription, written only when
 * it is set. Parsing is unsupported and throws.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.present

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.type.LanguageFilters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object LanguageFilters_InputAdapter : Adapter<LanguageFilters> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LanguageFilters {
    // Input types here are write-only, so a read attempt ends in this exception.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LanguageFilters
  ) {
    // This is the sole field. When it is not a Optional.Present, toJson writes no fields at all.
    if (value.availableLyricsTranscription is Optional.Present) {
      writer.name("availableLyricsTranscription")
      // Present(true), Present(false) and Present(null) write true, false and null respectively.
      // When nothing is present and the caller wraps the call in an object, the result is {}.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, (value.availableLyricsTranscription as Optional.Present<Boolean?>))
    }
  }
}
