package ai.moises.graphql.generated.adapter

import json.JsonReader
import json.JsonWriter
import adapters.JSONObjectAdapter
import ai.moises.graphql.generated.FeatureFlagsQuery
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

/**
 * This always writes flags and writes context only when present, and reading always throws.
 */
public object FeatureFlagsQuery_VariablesAdapter : Adapter<FeatureFlagsQuery> {
  // Variables are only ever written, never read back.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureFlagsQuery = throw a_2.j(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeatureFlagsQuery) {
    writeVariables(writer, customScalarAdapters, value)
  }

  /**
   * This is public so the arguments can be written without toJson, which only forwards here.
   */
  public fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeatureFlagsQuery) {
    // flags has no presence check and is always written first.
    writer.Q0("flags")
    Adapters.a(Adapters.a).c0(writer, customScalarAdapters, value.flags)
    // Optional variables are written only when present.
    if (value.context is Optional.Present) {
      writer.Q0("context")
      Adapters.d(Adapters.b(JSONObjectAdapter.INSTANCE)).s(writer, customScalarAdapters, value.context)
    }
  }
}
