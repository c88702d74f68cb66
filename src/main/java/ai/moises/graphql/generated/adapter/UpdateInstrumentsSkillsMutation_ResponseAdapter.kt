/*
 * Converts the response of the instruments skills mutation, which is a three-level tree. Data
 * requires the updateUser object and hands its body to UpdateUser, which reads an optional list of
 * instruments and hands each element to Instrument. Instrument reads skillLevel and instrumentId,
 * both of which may be null. Nested objects are entered through obj, which adds the JSON braces,
 * so each adapter reads and writes only the fields inside its own object.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.UpdateInstrumentsSkillsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object UpdateInstrumentsSkillsMutation_ResponseAdapter {
  public object Data : Adapter<UpdateInstrumentsSkillsMutation.Data> {
    private val RESPONSE_NAMES = listOf("updateUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateInstrumentsSkillsMutation.Data {
      var updateUser: UpdateInstrumentsSkillsMutation.UpdateUser? = null
      // Runs until selectName returns something other than the index of updateUser.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> updateUser = UpdateUser.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing or null updateUser makes the !! throw a NullPointerException; the nested fields
      // below it are allowed to be null.
      return UpdateInstrumentsSkillsMutation.Data(
        updateUser = updateUser!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateInstrumentsSkillsMutation.Data,
    ) {
      writer.name("updateUser")
      UpdateUser.obj(false).toJson(writer, customScalarAdapters, value.updateUser)
    }
  }

  public object Instrument : Adapter<UpdateInstrumentsSkillsMutation.Instrument> {
    /**
     * The index that selectName returns follows this list: 0 selects skillLevel and 1 selects
     * instrumentId, whichever order they arrive in the JSON.
     */
    private val RESPONSE_NAMES = listOf("skillLevel", "instrumentId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateInstrumentsSkillsMutation.Instrument {
      var skillLevel: kotlin.Int? = null
      var instrumentId: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> skillLevel = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> instrumentId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Neither field is forced with !!, so an element like {} gives an Instrument with both
      // values null.
      return UpdateInstrumentsSkillsMutation.Instrument(
        skillLevel = skillLevel,
        instrumentId = instrumentId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateInstrumentsSkillsMutation.Instrument,
    ) {
      // Both names are always written, with a null value written as JSON null, so the output has
      // skillLevel and then instrumentId.
      writer.name("skillLevel")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.skillLevel)
      writer.name("instrumentId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.instrumentId)
    }
  }

  public object UpdateUser : Adapter<UpdateInstrumentsSkillsMutation.UpdateUser> {
    private val RESPONSE_NAMES = listOf("instruments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateInstrumentsSkillsMutation.UpdateUser {
      var instruments: List<UpdateInstrumentsSkillsMutation.Instrument>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers read from the inside out. Each Instrument is an object, the list holds
          // them, and the list may be null itself, e.g. null, [] or [{...}].
          0 -> instruments =
              Instrument.obj(false).list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // instruments stays null when the field is missing or was null.
      return UpdateInstrumentsSkillsMutation.UpdateUser(
        instruments = instruments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateInstrumentsSkillsMutation.UpdateUser,
    ) {
      writer.name("instruments")
      // Writing uses the same wrapper chain as reading, so a null list is written as null and each
      // element goes through Instrument inside its own braces.
      Instrument.obj(false).list().nullable().toJson(writer, customScalarAdapters,
          value.instruments)
    }
  }
}
