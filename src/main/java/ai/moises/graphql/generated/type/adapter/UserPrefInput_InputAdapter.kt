/*
 * Writes UserPrefInput, which nests the other preference inputs. Three sub-inputs go through their
 * own input adapters wrapped in obj().nullable().present(). chordsNotation goes through
 * ChordsNotation_ResponseAdapter, and simplifiedChords is written as a nullable boolean. Only
 * Present fields are written, in code order. The nested adapters write only pairs, so each obj()
 * wrapper supplies the braces. Reading always throws.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.type.UserPrefInput
import ai.moises.ui.welcomenew.Ot.fykrr
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

public object UserPrefInput_InputAdapter : Adapter<UserPrefInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserPrefInput {
    throw Exception("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserPrefInput,
  ) {
    if(value.communication is Optional.Present) {
      writer.name("communication")
      // Present(null) writes "communication":null. Present with an object writes a nested object
      // built by UserPrefCommInput_InputAdapter, which in turn nests its own sub-objects.
      UserPrefCommInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.communication)
    }

    if(value.defaultSeparation is Optional.Present) {
      writer.name("defaultSeparation")
      // The same chain of wrappers applies here, so the stems list inside defaultSeparation ends
      // up two levels deep in the JSON.
      UserPrefDefaultSeparationInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.defaultSeparation)
    }

    if(value.demoPlaylist is Optional.Present) {
      writer.name("demoPlaylist")
      UserPrefDemoPlaylistInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.demoPlaylist)
    }

    if(value.chordsNotation is Optional.Present) {
      writer.name(fykrr.cXrWFYC)
      // The enum goes through its response adapter, which writes its rawValue. There is no obj()
      // because the enum is written as a scalar string, not an object.
      ChordsNotation_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.chordsNotation)
    }

    if(value.simplifiedChords is Optional.Present) {
      writer.name("simplifiedChords")
      // simplifiedChords is a flat nullable boolean, so it needs only the present() wrapper.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.simplifiedChords)
    }
  }
}
