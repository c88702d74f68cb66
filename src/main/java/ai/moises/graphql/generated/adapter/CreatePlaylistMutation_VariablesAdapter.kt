package ai.moises.graphql.generated.adapter

import json.JsonReader
import json.JsonWriter
import ai.moises.graphql.generated.CreatePlaylistMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

public object CreatePlaylistMutation_VariablesAdapter : Adapter<CreatePlaylistMutation> {
  public override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): CreatePlaylistMutation {
    // These variables are only ever serialized. Reading them back always throws.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreatePlaylistMutation
  ) {
    writer.name("name")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
    // Absent optionals are left out entirely, while Present(null) writes an explicit null, so
    // omission and null stay distinct.
    if (value.description is Optional.Present) {
      writer.name("description")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer,
          customScalarAdapters, value.description)
    }
    if (value.operationsTypes is Optional.Present) {
      writer.name("operationsTypes")
      Adapters.present(Adapters.nullable(Adapters.list(Adapters.StringAdapter))).toJson(writer,
          customScalarAdapters, value.operationsTypes)
    }
  }
}
