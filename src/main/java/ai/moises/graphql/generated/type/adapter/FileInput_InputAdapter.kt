package ai.moises.graphql.generated.type.adapter

import json.JsonReader
import json.JsonWriter

import ai.moises.graphql.generated.type.FileInput

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Q_2

object FileInput_InputAdapter : Adapter<FileInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FileInput {
    // Input-only type, so reading always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FileInput
  ) {
    // provider, input, tempLocation and name are always written, in this order, each name()
    // directly followed by its value.
    writer.name("provider")
    FileProvider_ResponseAdapter.toJson(writer, customScalarAdapters, value.provider)
    writer.name("input")
    Adapters.a.toJson(writer, customScalarAdapters, value.input)
    writer.name("tempLocation")
    Adapters.a.toJson(writer, customScalarAdapters, value.tempLocation)
    writer.name("name")
    Adapters.a.toJson(writer, customScalarAdapters, value.name)
    // duration is the only optional field. When it is not a Q_2, the key is omitted.
    if (value.duration is Q_2) {
      writer.name("duration")
      Adapters.d(Adapters.f).s(writer, customScalarAdapters, value.duration)
    }
  }
}
