/*
 * Converts between JSON and MetadataFragment. Fields are read by name in whatever order they
 * arrive and are written back as id, then key.
 */
package ai.moises.graphql.generated.fragment

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object MetadataFragmentImpl_ResponseAdapter {
  object MetadataFragment : Adapter<ai.moises.graphql.generated.fragment.MetadataFragment> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "key"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): ai.moises.graphql.generated.fragment.MetadataFragment {
      var id: String? = null
      var key: String? = null
      // selectName returns the position of the next field name in RESPONSE_NAMES. Any other result
      // ends the loop. If a name appears twice, its later value overwrites the earlier one.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A field missing from the JSON leaves its variable null, so the !! here throws a
      // NullPointerException rather than build a partial fragment.
      return ai.moises.graphql.generated.fragment.MetadataFragment(
        id = id!!,
        key = key!!
      )
    }

    /**
     * Writes only the field names and values, without braces, matching how fromJson reads only
     * names.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ai.moises.graphql.generated.fragment.MetadataFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
    }
  }
}
