package ai.moises.graphql.generated.type.adapter

import json.JsonReader
import json.JsonWriter
import ai.moises.graphql.generated.type.UpdatePlaylistInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

public object UpdatePlaylistInput_InputAdapter : Adapter<UpdatePlaylistInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdatePlaylistInput {
    // fromJson always throws; this input can only be written.
    throw Exception("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdatePlaylistInput,
  ) {
    // The key is written only when name is Optional.Present, so an absent name sends no key at
    // all.
    if(value.name is Optional.Present) {
      writer.Q0("name")
      Adapters.d(Adapters.e).s(writer, customScalarAdapters, value.name)
    }

    // description is checked on its own, so either field may be sent without the other.
    if(value.description is Optional.Present) {
      writer.Q0("description")
      Adapters.d(Adapters.e).s(writer, customScalarAdapters, value.description)
    }
  }
}
