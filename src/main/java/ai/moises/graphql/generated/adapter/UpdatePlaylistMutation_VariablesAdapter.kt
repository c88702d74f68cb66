/*
 * Serialises the variables of UpdatePlaylistMutation as JSON name/value pairs and refuses to
 * deserialise them. No beginObject or endObject call appears here, so the caller must already have
 * opened the enclosing object.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

import ai.moises.graphql.generated.UpdatePlaylistMutation
import ai.moises.graphql.generated.type.adapter.UpdatePlaylistInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object UpdatePlaylistMutation_VariablesAdapter : Adapter<UpdatePlaylistMutation> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): UpdatePlaylistMutation {
    throw Exception("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdatePlaylistMutation,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("data")
    UpdatePlaylistInput_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.data)
    // If operationsTypes is Absent, the key is left out entirely. Present(null) is written as
    // null, and Present(listOf("a", "b")) as ["a", "b"], because present() unwraps the value
    // before nullable() and list() write it.
    if (value.operationsTypes is Optional.Present) {
      writer.name("operationsTypes")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, (value.operationsTypes as Optional.Present<List<String>?>))
    }
  }
}
