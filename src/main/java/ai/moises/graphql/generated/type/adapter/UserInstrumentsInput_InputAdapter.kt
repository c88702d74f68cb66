package ai.moises.graphql.generated.type.adapter

import json.JsonReader
import json.JsonWriter
import ai.moises.graphql.generated.type.UserInstrumentsInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

public object UserInstrumentsInput_InputAdapter : Adapter<UserInstrumentsInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserInstrumentsInput {
    // fromJson always throws; only writing is supported for this input.
    throw Exception("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserInstrumentsInput,
  ) {
    // Each field is written only when Optional.Present, so an input with both absent writes no
    // keys.
    if(value.skillLevel is Optional.Present) {
      writer.Q0("skillLevel")
      Adapters.d(Adapters.g).s(writer, customScalarAdapters, value.skillLevel)
    }

    // instrumentId is checked apart from skillLevel; either may be sent alone.
    if(value.instrumentId is Optional.Present) {
      writer.Q0("instrumentId")
      Adapters.d(Adapters.e).s(writer, customScalarAdapters, value.instrumentId)
    }
  }
}
