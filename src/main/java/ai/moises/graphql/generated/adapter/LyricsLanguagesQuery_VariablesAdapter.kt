package ai.moises.graphql.generated.adapter

import I6.e_2
import I6.f

import ai.moises.graphql.generated.LyricsLanguagesQuery
import ai.moises.graphql.generated.type.adapter.LanguageFilters_InputAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

public object LyricsLanguagesQuery_VariablesAdapter : Adapter<LyricsLanguagesQuery> {
  /**
   * Always throws IllegalStateException; variables are only ever written.
   */
  override fun fromJson(reader: e_2, customScalarAdapters: CustomScalarAdapters): LyricsLanguagesQuery
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: f,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LyricsLanguagesQuery,
  ) {
    // languageFilter is always written, with no Optional check, through
    // LanguageFilters_InputAdapter.obj(false).
    writer.Q0("languageFilter")
    LanguageFilters_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.languageFilter)
  }
}
