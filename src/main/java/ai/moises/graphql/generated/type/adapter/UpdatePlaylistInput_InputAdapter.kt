/*
 * Writes an UpdatePlaylistInput as name/value pairs for a GraphQL request and always throws on
 * read. Each field is an Optional. Absent leaves the key out, Present(null) writes an explicit
 * null, and Present with a string writes that string.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.type.UpdatePlaylistInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

public object UpdatePlaylistInput_InputAdapter : Adapter<UpdatePlaylistInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdatePlaylistInput {
    throw Exception("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdatePlaylistInput,
  ) {
    // The is-check alone decides whether the key is written. The present() adapter expects a
    // Present value, so calling it with Absent would fail.
    if(value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }

    // For example, Present("x") writes "description":"x", Present(null) writes "description":null,
    // and Absent writes nothing.
    if(value.description is Optional.Present) {
      writer.name("description")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.description)
    }
  }
}
