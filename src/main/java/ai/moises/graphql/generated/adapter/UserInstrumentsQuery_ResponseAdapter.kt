/*
 * Converts a user-instruments query response between JSON and UserInstrumentsQuery objects. Data
 * reads the "user" key and passes its object to User, which reads "id" and an "instruments" array
 * whose items go to Instrument. Each fromJson loops on reader.selectName over its RESPONSE_NAMES
 * and stores a known key by its index until a result outside the list ends the loop, then builds
 * the object from what it saw. Each toJson writes its keys in list order and leaves opening and
 * closing the object to the obj() wrapper at the calling level.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.UserInstrumentsQuery

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserInstrumentsQuery_ResponseAdapter {
  object User : Adapter<UserInstrumentsQuery.User> {
    /**
     * Positions here are the indexes matched in fromJson: 0 stores id, 1 stores instruments.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "instruments"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): UserInstrumentsQuery.User {
      var id: String? = null
      var instruments: List<UserInstrumentsQuery.Instrument>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Instrument reads each array item as an object; a JSON null for the whole key gives
          // null, and an empty array gives an empty list.
          1 -> instruments =
              Instrument.obj(false).list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // id is required, so a missing "id" key throws at id!!. Example:
      // {"id":"u1","instruments":[{"instrumentId":"g","skillLevel":2}]} gives User("u1",
      // [Instrument("g", 2)]).
      return UserInstrumentsQuery.User(
        id = id!!,
        instruments = instruments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: UserInstrumentsQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("instruments")
      Instrument.obj(false).list().nullable().toJson(writer, customScalarAdapters,
          value.instruments)
    }
  }

  object Instrument : Adapter<UserInstrumentsQuery.Instrument> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "instrumentId",
      "skillLevel"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): UserInstrumentsQuery.Instrument {
      var instrumentId: String? = null
      var skillLevel: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both fields are nullable, so {"skillLevel":4} gives Instrument(null, 4).
          0 -> instrumentId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> skillLevel = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserInstrumentsQuery.Instrument(
        instrumentId = instrumentId,
        skillLevel = skillLevel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: UserInstrumentsQuery.Instrument) {
      writer.name("instrumentId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.instrumentId)
      writer.name("skillLevel")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.skillLevel)
    }
  }

  object Data : Adapter<UserInstrumentsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "user"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): UserInstrumentsQuery.Data {
      var user: UserInstrumentsQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns {"user":null} into Data(user = null) without calling User.fromJson.
          0 -> user = User.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserInstrumentsQuery.Data(
        user = user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: UserInstrumentsQuery.Data) {
      writer.name("user")
      User.obj(false).nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }
}
