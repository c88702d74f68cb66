/*
 * Writes UserPrefDefaultSeparationInput into a GraphQL request, and reading always throws. It has
 * two fields, a nullable string type and a nullable list of nullable strings stems. Each is
 * written only when its Optional is Present.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.type.UserPrefDefaultSeparationInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

public object UserPrefDefaultSeparationInput_InputAdapter :
    Adapter<UserPrefDefaultSeparationInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserPrefDefaultSeparationInput {
    throw Exception("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserPrefDefaultSeparationInput,
  ) {
    if(value.type is Optional.Present) {
      writer.name("type")
      // type is written as a plain nullable string, so Present(null) sends null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.type)
    }

    if(value.stems is Optional.Present) {
      writer.name("stems")
      // Read the adapter chain from the inside out. NullableStringAdapter writes each element and
      // allows null, list() writes the JSON array, nullable() allows the whole list to be null,
      // and present() unwraps the Optional. For example, Present(listOf("a", null)) writes
      // "stems":["a",null].
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.stems)
    }
  }
}
