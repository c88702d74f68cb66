/*
 * Serializes the variables of the first-demo-track query, whose only variable is operationsTypes,
 * an optional and nullable list of strings. Reading variables back is not supported and throws
 * IllegalStateException.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.FirstDemoTrackQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object FirstDemoTrackQuery_VariablesAdapter : Adapter<FirstDemoTrackQuery> {
  /**
   * Variables only flow out to the server, so decoding them is rejected outright.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FirstDemoTrackQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FirstDemoTrackQuery,
  ) {
    writeVariables(writer, customScalarAdapters, value)
  }

  fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FirstDemoTrackQuery,
  ) {
    // An Absent value leaves the key out entirely, while Present(null) still writes the key with a
    // JSON null.
    if (value.operationsTypes is Optional.Present) {
      writer.name("operationsTypes")
      // present() unwraps the Optional, nullable() allows a null list, and list() writes each
      // string in turn.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.operationsTypes)
    }
  }
}
