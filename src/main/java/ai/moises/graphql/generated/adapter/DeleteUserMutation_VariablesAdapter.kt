/*
 * Writes the variables of DeleteUserMutation: a required reason string and an optional
 * description. Because the type is only ever sent, fromJson always throws.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.DeleteUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

public object DeleteUserMutation_VariablesAdapter : Adapter<DeleteUserMutation> {
  // Variables are only ever written, never read back.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUserMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUserMutation) {
    writeVariables(writer, customScalarAdapters, value)
  }

  /**
   * The caller opens and closes the enclosing object. This method writes reason first and then, at
   * most, description, so the output has one or two keys.
   */
  public fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: DeleteUserMutation) {
    writer.name("reason")
    StringAdapter.toJson(writer, customScalarAdapters, value.reason)
    // Optional variables are written only when present.
    if (value.description is Optional.Present) {
      writer.name("description")
      // present() unwraps the Optional and NullableStringAdapter allows null. So Present(null)
      // writes "description": null, while Absent leaves the key out entirely.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.description)
    }
  }
}
