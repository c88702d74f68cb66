/*
 * Writes the variables of UpdatePlaylistViewOnlyMutation as name/value pairs into an object the
 * caller has already begun; fromJson always throws, so this adapter serves only for sending.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

import ai.moises.graphql.generated.UpdatePlaylistViewOnlyMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object UpdatePlaylistViewOnlyMutation_VariablesAdapter :
    Adapter<UpdatePlaylistViewOnlyMutation> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): UpdatePlaylistViewOnlyMutation {
    throw Exception("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdatePlaylistViewOnlyMutation,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // viewOnly has no presence check and is written as a JSON boolean on every call, unlike
    // operationsTypes below.
    writer.name("viewOnly")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.viewOnly)
    // Only a Present operationsTypes adds the key; an Absent one omits it, and Present(null)
    // writes an explicit null.
    if (value.operationsTypes is Optional.Present) {
      writer.name("operationsTypes")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, (value.operationsTypes as Optional.Present<List<String>?>))
    }
  }
}
