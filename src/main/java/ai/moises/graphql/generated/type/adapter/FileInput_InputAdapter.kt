/*
 * Writes a FileInput as JSON object fields in a fixed order: provider, input, tempLocation and
 * name, then duration only when it is set. Reading one back is not supported, and fromJson throws.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.type.FileInput

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object FileInput_InputAdapter : Adapter<FileInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FileInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FileInput
  ) {
    // The caller owns the surrounding object. This method writes only keys and values, with no
    // beginObject or endObject.
    writer.name("provider")
    // provider goes out as its enum rawValue string through FileProvider_ResponseAdapter.
    FileProvider_ResponseAdapter.toJson(writer, customScalarAdapters, value.provider)
    writer.name("input")
    StringAdapter.toJson(writer, customScalarAdapters, value.input)
    writer.name("tempLocation")
    StringAdapter.toJson(writer, customScalarAdapters, value.tempLocation)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    // duration is the only optional field. When it is not a Optional.Present, the key is omitted.
    if (value.duration is Optional.Present) {
      writer.name("duration")
      // Present(null) still writes the key with a JSON null value. Present(12.5) writes
      // "duration": 12.5.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, (value.duration as Optional.Present<Double?>))
    }
  }
}
