/*
 * Writes the single id variable of DeletePlaylistMutation as JSON. Reading variables back is
 * unsupported, so fromJson always throws.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.StringAdapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.DeletePlaylistMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object DeletePlaylistMutation_VariablesAdapter : Adapter<DeletePlaylistMutation> {
  // Variables are only ever written, never read back.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePlaylistMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePlaylistMutation) {
    writeVariables(writer, customScalarAdapters, value)
  }

  /**
   * Writes only a name and value pair, so the caller must open and close the surrounding variables
   * object. The id is required and written on every call.
   */
  public fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePlaylistMutation) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
