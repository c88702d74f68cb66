/*
 * Reads and writes the name and provider fields of FileFragment as members of one JSON object,
 * with provider values converted by FileProvider_ResponseAdapter.
 */
package ai.moises.graphql.generated.fragment

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.type.FileProvider
import ai.moises.graphql.generated.type.adapter.FileProvider_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable

internal object FileFragmentImpl_ResponseAdapter {
  object FileFragment : Adapter<ai.moises.graphql.generated.fragment.FileFragment> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "provider")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ai.moises.graphql.generated.fragment.FileFragment {
      var _name: String? = null
      var _provider: FileProvider? = null
      while (true) {
        // Keys not in RESPONSE_NAMES never reach a branch, and the loop ends when selectName
        // returns -1.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null leave provider null, as does a missing key.
          1 -> _provider = FileProvider_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // name is required, so if its key never appeared, _name!! throws NullPointerException;
      // {"name":"a.mp3"} gives FileFragment(name = "a.mp3", provider = null).
      return ai.moises.graphql.generated.fragment.FileFragment(
        name = _name!!,
        provider = _provider
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ai.moises.graphql.generated.fragment.FileFragment,
    ) {
      // The surrounding object must be opened by the caller or by the obj() wrapper before these
      // pairs are written.
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("provider")
      FileProvider_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.provider)
    }
  }
}
