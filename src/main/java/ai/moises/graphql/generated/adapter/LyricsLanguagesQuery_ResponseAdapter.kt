/*
 * Parses and writes the response of LyricsLanguagesQuery, where Data holds an optional list of
 * Language objects and each Language pairs its __typename with a fragment value. Data hands every
 * list element to the Language adapter. That adapter reads __typename, rewinds, and lets
 * LyricsLanguagesFragmentImpl_ResponseAdapter read the same object again. Writing follows the same
 * path, with __typename first and the fragment fields after it.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.LyricsLanguagesQuery
import ai.moises.graphql.generated.fragment.LyricsLanguagesFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object LyricsLanguagesQuery_ResponseAdapter {
  public object Data : Adapter<LyricsLanguagesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("languages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LyricsLanguagesQuery.Data {
      var languages: List<LyricsLanguagesQuery.Language>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so the Language adapter can rewind it. list() reads a
          // JSON array, and nullable() lets a JSON null become a null value, so "languages": null
          // gives Data(languages = null).
          0 -> languages =
              ai.moises.graphql.generated.adapter.LyricsLanguagesQuery_ResponseAdapter.Language.obj(
              true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No !! here: a languages field that is absent or null is accepted and leaves the value
      // null.
      return LyricsLanguagesQuery.Data(
        languages = languages
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LyricsLanguagesQuery.Data,
    ) {
      writer.name("languages")
      ai.moises.graphql.generated.adapter.LyricsLanguagesQuery_ResponseAdapter.Language.obj(
          true).list().nullable().toJson(writer, customScalarAdapters, value.languages)
    }
  }

  public object Language : Adapter<LyricsLanguagesQuery.Language> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LyricsLanguagesQuery.Language {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns to the start of the buffered object, so the fragment adapter sees all of
      // its fields rather than only those after __typename.
      reader.rewind()
      val lyricsLanguagesFragment =
          LyricsLanguagesFragmentImpl_ResponseAdapter.LyricsLanguagesFragment.fromJson(reader,
          customScalarAdapters)

      // __typename is required, so the !! throws when the object had no such field.
      return LyricsLanguagesQuery.Language(
        __typename = __typename!!,
        lyricsLanguagesFragment = lyricsLanguagesFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LyricsLanguagesQuery.Language,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LyricsLanguagesFragmentImpl_ResponseAdapter.LyricsLanguagesFragment.toJson(writer, customScalarAdapters, value.lyricsLanguagesFragment)
    }
  }
}
