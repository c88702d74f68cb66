/*
 * Parses and writes the JSON response of ReleasesQuery. Data reads releases, which may be null as
 * a whole and may also contain null entries. Each non-null entry goes to Release, which reads
 * __typename, rewinds the same object and lets the releases fragment adapter read the rest.
 * Writing reverses this, placing __typename and the fragment fields in one object.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.ReleasesQuery
import ai.moises.graphql.generated.fragment.ReleasesFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ReleasesQuery_ResponseAdapter {
  object Data : Adapter<ReleasesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("releases")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReleasesQuery.Data {
      var _releases: List<ReleasesQuery.Release?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the inside out. obj(true) buffers each object for Release's
          // rewind, the first nullable() permits null entries, list() reads the array, and the
          // outer nullable() permits a null array. For [null, {...}], the result is a list whose
          // first element is null.
          0 -> _releases = Release.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // There is no !! here, so an absent releases field produces Data with releases = null.
      return ReleasesQuery.Data(
        releases = _releases
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReleasesQuery.Data,
    ) {
      writer.name("releases")
      Release.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.releases)
    }
  }

  object Release : Adapter<ReleasesQuery.Release> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReleasesQuery.Release {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val _releasesFragment = ReleasesFragmentImpl_ResponseAdapter.ReleasesFragment.fromJson(reader,
          customScalarAdapters)
      // __typename is required, so a release object without it throws NullPointerException through
      // !!.
      return ReleasesQuery.Release(
        __typename = _typename!!,
        releasesFragment = _releasesFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReleasesQuery.Release,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ReleasesFragmentImpl_ResponseAdapter.ReleasesFragment.toJson(writer, customScalarAdapters,
          value.releasesFragment)
    }
  }
}
