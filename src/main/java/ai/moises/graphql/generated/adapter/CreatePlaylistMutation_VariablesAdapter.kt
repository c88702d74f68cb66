/*
 * Writes the create-playlist mutation variables as JSON. Reading them back is not supported, so
 * fromJson always throws.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

import ai.moises.graphql.generated.CreatePlaylistMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

public object CreatePlaylistMutation_VariablesAdapter : Adapter<CreatePlaylistMutation> {
  public override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): CreatePlaylistMutation {
    // Variables are only sent out, so any attempt to read them as a response fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreatePlaylistMutation
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    // Optional fields are written only when they are Present. An Absent description leaves the key
    // out entirely, while Present(null) writes description as null.
    if (value.description is Optional.Present) {
      writer.name("description")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, (value.description as Optional.Present<String?>))
    }
    if (value.operationsTypes is Optional.Present) {
      writer.name("operationsTypes")
      // operationsTypes may be null as a whole, but each item in the list goes through the
      // non-null StringAdapter.
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, (value.operationsTypes as Optional.Present<List<String>?>))
    }
  }
}
