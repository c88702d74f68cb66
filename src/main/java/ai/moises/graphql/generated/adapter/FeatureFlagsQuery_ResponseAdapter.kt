/*
 * Converts the getFlags field of the FeatureFlagsQuery response into Data and back. The field
 * holds a JSONObject handled by ScalarAdapters.JsonAdapter, and unlike a required field it may be
 * null.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.nullable

import app.graphql.adapters.ScalarAdapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.FeatureFlagsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import org.json.JSONObject

public object FeatureFlagsQuery_ResponseAdapter {

  public object Data : Adapter<FeatureFlagsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("getFlags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureFlagsQuery.Data {
      var _getFlags: JSONObject? = null
      // The loop stops at the first selectName result other than 0. The caller opens and closes
      // the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _getFlags = ScalarAdapters.JsonAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // getFlags uses no !!, so a response that omits it or sends null produces Data with getFlags
      // = null instead of throwing.
      return FeatureFlagsQuery.Data(
        getFlags = _getFlags
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeatureFlagsQuery.Data) {
      writer.name("getFlags")
      // nullable() writes JSON null when getFlags is null and otherwise passes the object to
      // JsonAdapter.
      ScalarAdapters.JsonAdapter.nullable().toJson(writer, customScalarAdapters, value.getFlags)
    }
  }
}
