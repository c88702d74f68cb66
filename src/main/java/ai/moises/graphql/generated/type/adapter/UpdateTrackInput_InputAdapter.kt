/*
 * Writes the single required name field of UpdateTrackInput as a GraphQL input pair. The caller
 * opens and closes the surrounding object, and parsing always throws.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.StringAdapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.type.UpdateTrackInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object UpdateTrackInput_InputAdapter : Adapter<UpdateTrackInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateTrackInput {
    throw Exception("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateTrackInput,
  ) {
    // name is a non-null String and has no Optional check, so it is written on every call.
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
