package ai.moises.graphql.generated.type.adapter

import json.JsonReader
import json.JsonWriter
import ai.moises.graphql.generated.type.UserPrefInput
import ai.moises.ui.welcomenew.Ot.fykrr
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

public object UserPrefInput_InputAdapter : Adapter<UserPrefInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserPrefInput {
    // fromJson always throws; this input type is only ever written.
    throw Exception("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserPrefInput,
  ) {
    // Each preference group is written only when Optional.Present, so an input setting one group
    // sends exactly one key.
    if(value.communication is Optional.Present) {
      writer.Q0("communication")
      Adapters.d(Adapters.b(Adapters.c(UserPrefCommInput_InputAdapter, false))).s(writer,
          customScalarAdapters, value.communication)
    }

    if(value.defaultSeparation is Optional.Present) {
      writer.Q0("defaultSeparation")
      Adapters.d(Adapters.b(Adapters.c(UserPrefDefaultSeparationInput_InputAdapter, false))).s(writer,
          customScalarAdapters, value.defaultSeparation)
    }

    if(value.demoPlaylist is Optional.Present) {
      writer.Q0("demoPlaylist")
      Adapters.d(Adapters.b(Adapters.c(UserPrefDemoPlaylistInput_InputAdapter, false))).s(writer,
          customScalarAdapters, value.demoPlaylist)
    }

    if(value.chordsNotation is Optional.Present) {
      // This key comes from fykrr.cXrWFYC rather than a literal like its neighbours. Changing that
      // constant changes the key sent for chordsNotation.
      writer.Q0(fykrr.cXrWFYC)
      Adapters.d(Adapters.b(ChordsNotation_ResponseAdapter)).s(writer, customScalarAdapters,
          value.chordsNotation)
    }

    // simplifiedChords is checked apart from chordsNotation; either may be sent without the other.
    if(value.simplifiedChords is Optional.Present) {
      writer.Q0("simplifiedChords")
      Adapters.d(Adapters.h).s(writer, customScalarAdapters, value.simplifiedChords)
    }
  }
}
