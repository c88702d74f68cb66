package ai.moises.graphql.generated.type.adapter

import json.JsonReader
import json.JsonWriter
import ai.moises.graphql.generated.type.UserPrefCommInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

public object UserPrefCommInput_InputAdapter : Adapter<UserPrefCommInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserPrefCommInput {
    // fromJson always throws; this input and the nested inputs it writes are write-only.
    throw Exception("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserPrefCommInput,
  ) {
    // Each group is written only when Optional.Present, so an absent group sends no key.
    if(value.activity is Optional.Present) {
      writer.Q0("activity")
      Adapters.d(Adapters.b(Adapters.c(UserPrefCommActivityInput_InputAdapter, false))).s(writer,
          customScalarAdapters, value.activity)
    }

    // updates is checked apart from activity and uses its own input adapter.
    if(value.updates is Optional.Present) {
      writer.Q0("updates")
      Adapters.d(Adapters.b(Adapters.c(UserPrefCommUpdatesInput_InputAdapter, false))).s(writer,
          customScalarAdapters, value.updates)
    }

    // collaboration is checked apart from the other groups; any subset of the three may be sent.
    if(value.collaboration is Optional.Present) {
      writer.Q0("collaboration")
      Adapters.d(Adapters.b(Adapters.c(UserPrefCommCollaborationInput_InputAdapter, false))).s(writer,
          customScalarAdapters, value.collaboration)
    }
  }
}
