/*
 * Writes UserPrefCommInput by handing each Present sub-object (activity, updates, collaboration)
 * to its own input adapter. Each delegate is wrapped three ways. obj() opens and closes a nested
 * JSON object around the delegate's pairs, nullable() allows an explicit null, and present()
 * unwraps the Optional. Absent sub-objects are left out entirely.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.type.UserPrefCommInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

public object UserPrefCommInput_InputAdapter : Adapter<UserPrefCommInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserPrefCommInput {
    throw Exception("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserPrefCommInput,
  ) {
    if(value.activity is Optional.Present) {
      writer.name("activity")
      // The order of the wrappers matters. present() is outermost because it receives the
      // Optional, nullable() then handles a null inside it, and obj() adds the braces that the
      // inner adapter does not write.
      UserPrefCommActivityInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.activity)
    }

    if(value.updates is Optional.Present) {
      writer.name("updates")
      // Present(null) here writes "updates":null, not an empty object.
      UserPrefCommUpdatesInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.updates)
    }

    if(value.collaboration is Optional.Present) {
      writer.name("collaboration")
      UserPrefCommCollaborationInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.collaboration)
    }
  }
}
