/*
 * Writes the create-task mutation variables, a file object and a list of operation objects, as
 * request JSON. fromJson throws because variables are never read back.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.CreateTaskMutation
import ai.moises.graphql.generated.type.adapter.FileInput_InputAdapter
import ai.moises.graphql.generated.type.adapter.OperationInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object CreateTaskMutation_VariablesAdapter : Adapter<CreateTaskMutation> {
  public override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): CreateTaskMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateTaskMutation
  ) {
    // Both fields are written every time, with no Optional check. obj() opens and closes each
    // object around the input adapter's fields.
    writer.name("file")
    FileInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.file)
    writer.name("operations")
    // list() writes one object per operation in the order of value.operations, and an empty list
    // is written as [].
    OperationInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.operations)
  }
}
