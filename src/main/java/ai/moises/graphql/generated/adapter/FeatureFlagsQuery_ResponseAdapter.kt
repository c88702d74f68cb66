package ai.moises.graphql.generated.adapter

import json.JsonReader
import json.JsonWriter
import adapters.JSONObjectAdapter
import ai.moises.graphql.generated.FeatureFlagsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import org.json.JSONObject

public object FeatureFlagsQuery_ResponseAdapter {

  public object Data : Adapter<FeatureFlagsQuery.Data> {
    /**
     * getFlags is index 0, the only index the loop accepts.
     */
    private val RESPONSE_NAMES: List<String> = listOf("getFlags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureFlagsQuery.Data {
      var _getFlags: JSONObject? = null
      while (true) {
        when (reader.H0(RESPONSE_NAMES)) {
          // If getFlags appears more than once, the last value read is kept.
          0 -> _getFlags = Adapters.b(JSONObjectAdapter.INSTANCE).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This has no !!, unlike the Boolean results, so a missing getFlags key yields getFlags =
      // null instead of throwing.
      return FeatureFlagsQuery.Data(
        getFlags = _getFlags
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeatureFlagsQuery.Data) {
      writer.Q0("getFlags")
      Adapters.b(JSONObjectAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.getFlags)
    }
  }
}
