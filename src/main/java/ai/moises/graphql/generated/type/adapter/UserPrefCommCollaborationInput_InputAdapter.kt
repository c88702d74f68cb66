/*
 * Writes the push and email flags of UserPrefCommCollaborationInput as nullable booleans, each
 * only when its Optional is Present. fromJson always throws, so the type can only be written.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.present

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.type.UserPrefCommCollaborationInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

public object UserPrefCommCollaborationInput_InputAdapter :
    Adapter<UserPrefCommCollaborationInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserPrefCommCollaborationInput {
    throw Exception("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserPrefCommCollaborationInput,
  ) {
    // When both fields are Absent, nothing is written, and the enclosing object gets no keys from
    // this adapter.
    if(value.push is Optional.Present) {
      writer.name("push")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.push)
    }

    // email is tested separately from push. For example, Present(null) here writes "email":null
    // whatever push holds.
    if(value.email is Optional.Present) {
      writer.name("email")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }
  }
}
