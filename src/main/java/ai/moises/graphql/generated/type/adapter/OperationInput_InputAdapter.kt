package ai.moises.graphql.generated.type.adapter

import json.JsonReader
import json.JsonWriter

import ai.moises.graphql.generated.type.OperationInput

import adapters.ScalarAdapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Q_2

object OperationInput_InputAdapter : Adapter<OperationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OperationInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OperationInput
  ) {
    // name is always written.
    writer.name("name")
    // Writes the enum's rawValue directly, the same output OperationName_ResponseAdapter.toJson
    // produces.
    writer.value(value.name.rawValue)
    // params is omitted entirely when it is not a Q_2.
    if (value.params is Q_2) {
      writer.name("params")
      Adapters.d(Adapters.b(ScalarAdapters.objectAdapter)).s(writer, customScalarAdapters, value.params)
    }
  }
}
