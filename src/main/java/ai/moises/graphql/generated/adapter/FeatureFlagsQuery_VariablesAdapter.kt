/*
 * Writes the variables of FeatureFlagsQuery: a required list of flag names and an optional
 * JSONObject context handled by ScalarAdapters.JsonAdapter. fromJson always throws because these
 * variables are never decoded.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

import app.graphql.adapters.ScalarAdapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.FeatureFlagsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

public object FeatureFlagsQuery_VariablesAdapter : Adapter<FeatureFlagsQuery> {
  // Variables are only ever written, never read back.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureFlagsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeatureFlagsQuery) {
    writeVariables(writer, customScalarAdapters, value)
  }

  /**
   * Writes into a variables object the caller has already opened. flags comes first on every call,
   * and context follows only for a Present value.
   */
  public fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeatureFlagsQuery) {
    writer.name("flags")
    // StringAdapter.list() writes flags as a JSON array of strings. An empty list still writes
    // "flags": [] rather than leaving the key out.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.flags)
    // Optional variables are written only when present.
    if (value.context is Optional.Present) {
      writer.name("context")
      // The is-check above guarantees the cast succeeds. present() then unwraps it, and nullable()
      // writes "context": null for Present(null) and otherwise passes the object to JsonAdapter.
      ScalarAdapters.JsonAdapter.nullable().present().toJson(writer, customScalarAdapters, (value.context as Optional.Present<org.json.JSONObject?>))
    }
  }
}
