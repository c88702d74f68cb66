/*
 * Writes the single id variable of DeleteTaskMutation as JSON. fromJson always throws because
 * these variables are never decoded.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.StringAdapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.DeleteTaskMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object DeleteTaskMutation_VariablesAdapter : Adapter<DeleteTaskMutation> {
  // Variables are only ever written, never read back.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteTaskMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteTaskMutation) {
    writeVariables(writer, customScalarAdapters, value)
  }

  /**
   * Emits only the id name and value, so the caller must already have opened the variables object
   * and must close it afterwards.
   */
  public fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: DeleteTaskMutation) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
