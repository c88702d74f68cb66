/*
 * Converts LyricsLanguagesFragment to and from the fields of one JSON object. fromJson collects
 * the seven fields into local variables by matching each key against RESPONSE_NAMES, then builds
 * the data class and requires name, code and availableLyricsTranscription. toJson writes the seven
 * fields back in the same order.
 */
package ai.moises.graphql.generated.fragment

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.domain.interactor.incrementuploadscountinteractor.IncrementUploadsCountConstants.StringConstants
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

internal object LyricsLanguagesFragmentImpl_ResponseAdapter {
  object LyricsLanguagesFragment :
      Adapter<ai.moises.graphql.generated.fragment.LyricsLanguagesFragment> {
    /**
     * Index 2 takes its name from StringConstants.RESPONSE_NAME rather than a literal, and a key
     * matching it is stored as englishName, whereas toJson writes the literal key "englishName".
     */
    private val RESPONSE_NAMES: List<String> = listOf("name", "nativeName",
        StringConstants.RESPONSE_NAME, "flag", "code", "alternativeNames",
        "availableLyricsTranscription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ai.moises.graphql.generated.fragment.LyricsLanguagesFragment {
      var _name: String? = null
      var _nativeName: String? = null
      var _englishName: String? = null
      var _flag: String? = null
      var _code: String? = null
      var _alternativeNames: List<String?>? = null
      var _availableLyricsTranscription: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _nativeName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _englishName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _flag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
          // The list may be null as a whole and each element may also be null, so ["pt", null]
          // reads as listOf("pt", null).
          5 -> _alternativeNames =
              NullableStringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          // BooleanAdapter reads a non-null boolean, and if the key never appears, the !! in the
          // constructor call throws instead of defaulting to false.
          6 -> _availableLyricsTranscription =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Three fields use !!, so a response missing "name", "code" or
      // "availableLyricsTranscription" throws NullPointerException, while the four optional fields
      // stay null when absent;
      // {"name":"Portuguese","code":"pt","availableLyricsTranscription":true} fills those three
      // and leaves the rest null.
      return ai.moises.graphql.generated.fragment.LyricsLanguagesFragment(
        name = _name!!,
        nativeName = _nativeName,
        englishName = _englishName,
        flag = _flag,
        code = _code!!,
        alternativeNames = _alternativeNames,
        availableLyricsTranscription = _availableLyricsTranscription!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ai.moises.graphql.generated.fragment.LyricsLanguagesFragment,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("nativeName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nativeName)
      writer.name("englishName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.englishName)
      writer.name("flag")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.flag)
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
      // A null list is written as a JSON null rather than being left out.
      writer.name("alternativeNames")
      NullableStringAdapter.list().nullable().toJson(writer,
          customScalarAdapters, value.alternativeNames)
      writer.name("availableLyricsTranscription")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.availableLyricsTranscription)
    }
  }
}
