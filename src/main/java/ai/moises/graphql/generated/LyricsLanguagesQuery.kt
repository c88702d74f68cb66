/*
 * Describes a GraphQL query that takes a LanguageFilters input and returns a nullable list of
 * languages, each carrying the fields of LyricsLanguagesFragment. The variables adapter writes the
 * filter, and the response adapter builds Data with its Language entries, steered by the root
 * field's selections. The query, Data and Language all compare by value. So two queries with equal
 * filters, or two results with equal lists, count as the same.
 */
package ai.moises.graphql.generated

import ai.moises.graphql.generated.adapter.LyricsLanguagesQuery_ResponseAdapter
import ai.moises.graphql.generated.adapter.LyricsLanguagesQuery_VariablesAdapter
import ai.moises.graphql.generated.fragment.LyricsLanguagesFragment
import ai.moises.graphql.generated.selections.LyricsLanguagesQuerySelections
import ai.moises.graphql.generated.type.LanguageFilters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class LyricsLanguagesQuery(
  val languageFilter: LanguageFilters,
) : com.apollographql.apollo3.api.Query<LyricsLanguagesQuery.Data> {
  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = LyricsLanguagesQuery_VariablesAdapter.toJson(writer, customScalarAdapters,
      this)

  /**
   * Wraps the Data adapter with obj so the reply is read as a JSON object.
   */
  override fun adapter(): Adapter<Data> =
      LyricsLanguagesQuery_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = ai.moises.graphql.generated.type.Query.type,
    )
      .selections(selections = LyricsLanguagesQuerySelections.__root)
      .build()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Equality rests on languageFilter alone, so it is only as strict as the equals defined by
    // LanguageFilters.
    if (other is LyricsLanguagesQuery) return languageFilter == other.languageFilter
    return false
  }

  @Suppress("MULTIPLE_NAME_SHADOWING")
  override fun hashCode(): Int {
    var result = languageFilter.hashCode()
    return result
  }

  override fun toString(): String = "LyricsLanguagesQuery(languageFilter=$languageFilter)"

  /**
   * languages is nullable; equals treats two null lists as equal, and hashCode maps a null list to
   * 0.
   */
  class Data(
    val languages: List<Language>?,
  ) : com.apollographql.apollo3.api.Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is Data) return languages == other.languages
      return false
    }

    @Suppress("MULTIPLE_NAME_SHADOWING")
    override fun hashCode(): Int {
      var result = languages?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "Data(languages=$languages)"
  }

  /**
   * Each entry keeps the __typename the server returned next to the fragment data, and both take
   * part in equals and hashCode.
   */
  class Language(
    val __typename: String,
    val lyricsLanguagesFragment: LyricsLanguagesFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is Language &&
          __typename == other.__typename &&
          lyricsLanguagesFragment == other.lyricsLanguagesFragment
    }

    @Suppress("MULTIPLE_NAME_SHADOWING")
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // Folds the two hashes with a multiplier of 31: a type hash h and a fragment hash f give
      // h*31+f, so the same two values in swapped roles give a different result.
      result = result * 31 + lyricsLanguagesFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "Language(__typename=$__typename, lyricsLanguagesFragment=$lyricsLanguagesFragment)"
  }

  companion object {
    const val OPERATION_ID: String =
        "21b18f79e9479c5b1b9b5a26a1ba46d8ba807f2b951b89240e2139c471e7a8bd"

    const val OPERATION_NAME: String = "LyricsLanguagesQuery"

    /**
     * The fragment definition follows the operation in the same text because the selection spreads
     * ...LyricsLanguagesFragment; each ${'$'} writes a literal dollar sign into the string.
     */
    val OPERATION_DOCUMENT: String =
        "query LyricsLanguagesQuery(${'$'}languageFilter: LanguageFilters!) { languages(filters: ${'$'}languageFilter) { __typename ...LyricsLanguagesFragment } }  fragment LyricsLanguagesFragment on Language { name nativeName englishName flag code alternativeNames availableLyricsTranscription }"
  }
}
