/*
 * Writes an OperationInput as JSON object fields: the required name as its enum string, then
 * params, a JSON object, only when it is set. Reading is not supported.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

import app.graphql.adapters.ScalarAdapters

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.type.OperationInput


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object OperationInput_InputAdapter : Adapter<OperationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OperationInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OperationInput
  ) {
    writer.name("name")
    // Writes the rawValue directly. This is the same string OperationName_ResponseAdapter.toJson
    // would produce.
    writer.value(value.name.rawValue)
    // params is omitted entirely when it is not a Optional.Present.
    if (value.params is Optional.Present) {
      writer.name("params")
      // Present(null) writes "params": null. A non-null JSONObject is written through
      // ScalarAdapters.JsonAdapter.
      ScalarAdapters.JsonAdapter.nullable().present().toJson(writer, customScalarAdapters, (value.params as Optional.Present<org.json.JSONObject?>))
    }
  }
}
