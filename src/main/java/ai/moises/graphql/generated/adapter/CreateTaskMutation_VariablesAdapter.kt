package ai.moises.graphql.generated.adapter

import json.JsonReader
import json.JsonWriter
import ai.moises.graphql.generated.CreateTaskMutation
import ai.moises.graphql.generated.type.adapter.FileInput_InputAdapter
import ai.moises.graphql.generated.type.adapter.OperationInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters

public object CreateTaskMutation_VariablesAdapter : Adapter<CreateTaskMutation> {
  public override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): CreateTaskMutation {
    // This adapter only writes variables. Reading always throws.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateTaskMutation
  ) {
    // file and operations are both always written. buffered = false streams each object straight
    // to the writer.
    writer.name("file")
    Adapters.obj(FileInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.file)
    writer.name("operations")
    Adapters.list(Adapters.obj(OperationInput_InputAdapter, false)).toJson(writer, customScalarAdapters, value.operations)
  }
}
