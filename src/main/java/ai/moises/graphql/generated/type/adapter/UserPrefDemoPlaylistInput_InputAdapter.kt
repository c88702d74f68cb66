/*
 * Writes the two nullable booleans of UserPrefDemoPlaylistInput, hideFromLibrary and optOut, into
 * a GraphQL request. Each is written only when its Optional is Present, and fromJson always
 * throws.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.type.UserPrefDemoPlaylistInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

public object UserPrefDemoPlaylistInput_InputAdapter :
    Adapter<UserPrefDemoPlaylistInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserPrefDemoPlaylistInput {
    throw Exception("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserPrefDemoPlaylistInput,
  ) {
    // Absent hideFromLibrary omits the key, Present(null) sends null, and Present(true) sends
    // true.
    if(value.hideFromLibrary is Optional.Present) {
      writer.name("hideFromLibrary")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.hideFromLibrary)
    }

    if(value.optOut is Optional.Present) {
      writer.name("optOut")
      // The cast to Optional.Present<Boolean?> restates the is-check above, so it cannot fail
      // here. Without that check, an Absent value would make the cast throw.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, (value.optOut as Optional.Present<Boolean?>))
    }
  }
}
