/*
 * Writes the two variables of the UploadFile mutation, "input" as a string and "type" through the
 * FileProvider adapter, and refuses to parse variables. toJson simply forwards to writeVariables.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.UploadFileMutation
import ai.moises.graphql.generated.type.adapter.FileProvider_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

public object UploadFileMutation_VariablesAdapter : Adapter<UploadFileMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UploadFileMutation {
    // Parsing variables is not supported, so this always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UploadFileMutation,
  ) {
    writeVariables(writer, customScalarAdapters, value)
  }

  /**
   * Emits name/value pairs only, so the writer must already be inside an open JSON object.
   */
  public fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UploadFileMutation,
  ) {
    writer.name("input")
    StringAdapter.toJson(writer, customScalarAdapters, value.input)
    writer.name("type")
    // The type variable reuses the FileProvider response adapter to write its value.
    FileProvider_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}
