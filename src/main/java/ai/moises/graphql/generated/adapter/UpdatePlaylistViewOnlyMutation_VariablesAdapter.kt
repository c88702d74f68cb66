package ai.moises.graphql.generated.adapter

import json.JsonReader
import json.JsonWriter
import ai.moises.graphql.generated.UpdatePlaylistViewOnlyMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Present

/**
 * Writes id and viewOnly, plus operationsTypes when it is set.
 */
public object UpdatePlaylistViewOnlyMutation_VariablesAdapter :
    Adapter<UpdatePlaylistViewOnlyMutation> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): UpdatePlaylistViewOnlyMutation {
    // Variables are only written, so parsing them always throws.
    throw Exception("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdatePlaylistViewOnlyMutation,
  ) {
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("viewOnly")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.viewOnly)
    // Absent omits the key, while Present(null) writes an explicit null, which keeps the two cases
    // distinct.
    if (value.operationsTypes is Present) {
      writer.name("operationsTypes")
      Adapters.present(Adapters.nullable(Adapters.list(Adapters.StringAdapter))).toJson(writer,
          customScalarAdapters, value.operationsTypes)
    }
  }
}
