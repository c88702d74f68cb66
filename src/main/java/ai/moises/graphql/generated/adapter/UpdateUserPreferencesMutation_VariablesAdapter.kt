/*
 * Writes the variables of the UpdateUserPreferences mutation as JSON and refuses to read them
 * back. toJson delegates to writeVariables, which writes the single "preferences" variable through
 * the input-object adapter for UserPrefInput.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.UpdateUserPreferencesMutation
import ai.moises.graphql.generated.type.adapter.UserPrefInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

public object UpdateUserPreferencesMutation_VariablesAdapter : Adapter<UpdateUserPreferencesMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserPreferencesMutation {
    // Variables only flow from client to server, so any attempt to parse them throws.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateUserPreferencesMutation,
  ) {
    writeVariables(writer, customScalarAdapters, value)
  }

  /**
   * Writes a name/value pair without opening an object, so the caller must already have begun the
   * enclosing JSON object.
   */
  public fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateUserPreferencesMutation,
  ) {
    writer.name("preferences")
    // obj() wraps the input adapter so the preferences value is written as its own nested JSON
    // object.
    UserPrefInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.preferences)
  }
}
