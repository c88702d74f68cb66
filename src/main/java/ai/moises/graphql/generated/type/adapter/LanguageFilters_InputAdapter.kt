package ai.moises.graphql.generated.type.adapter

import json.JsonReader
import json.JsonWriter

import ai.moises.graphql.generated.type.LanguageFilters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Q_2

object LanguageFilters_InputAdapter : Adapter<LanguageFilters> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LanguageFilters {
    // Always throws, because this type is only ever serialized.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LanguageFilters
  ) {
    // This is the sole field. When it is not a Q_2, toJson writes no fields at all.
    if (value.availableLyricsTranscription is Q_2) {
      writer.name("availableLyricsTranscription")
      Adapters.d(Adapters.h).s(writer, customScalarAdapters, value.availableLyricsTranscription)
    }
  }
}
