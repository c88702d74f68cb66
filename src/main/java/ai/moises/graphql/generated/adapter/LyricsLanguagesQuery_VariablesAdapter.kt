/*
 * Writes the variables of a LyricsLanguagesQuery as JSON: the languageFilter input object is
 * handed to LanguageFilters_InputAdapter under its own name.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.LyricsLanguagesQuery
import ai.moises.graphql.generated.type.adapter.LanguageFilters_InputAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

public object LyricsLanguagesQuery_VariablesAdapter : Adapter<LyricsLanguagesQuery> {
  /**
   * Variables are write-only here, so reading them throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LyricsLanguagesQuery
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LyricsLanguagesQuery,
  ) {
    writer.name("languageFilter")
    // obj(false) writes the input object straight to the writer without buffering it first.
    LanguageFilters_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.languageFilter)
  }
}
