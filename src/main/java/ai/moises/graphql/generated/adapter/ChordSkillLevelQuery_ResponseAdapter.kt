/*
 * Reads and writes the chord skill level query response, which has three optional levels: Data
 * holds a user, the user holds preferences, and the preferences hold a ChordSkillLevel value. Each
 * adapter handles one level and passes the next nested object to the adapter below it. Parsing
 * goes down from Data to User to Preferences, and writing follows the same path. A null or missing
 * value at any level stops the descent, so no deeper value is read.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.ChordSkillLevelQuery
import ai.moises.graphql.generated.type.ChordSkillLevel
import ai.moises.graphql.generated.type.adapter.ChordSkillLevel_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object ChordSkillLevelQuery_ResponseAdapter {
  public object Data : Adapter<ChordSkillLevelQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "user"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChordSkillLevelQuery.Data {
      var _user: ChordSkillLevelQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around User.fromJson. nullable() turns a
          // JSON null straight into null without calling User.fromJson.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ChordSkillLevelQuery.Data(
        user = _user
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChordSkillLevelQuery.Data
    ) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  public object User : Adapter<ChordSkillLevelQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "preferences"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChordSkillLevelQuery.User {
      var _preferences: ChordSkillLevelQuery.Preferences? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _preferences = Preferences.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ChordSkillLevelQuery.User(
        preferences = _preferences
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChordSkillLevelQuery.User
    ) {
      writer.name("preferences")
      Preferences.obj().nullable().toJson(writer, customScalarAdapters, value.preferences)
    }
  }

  /**
   * This is the innermost adapter: it reads only chordSkillLevel and goes no deeper.
   */
  public object Preferences : Adapter<ChordSkillLevelQuery.Preferences> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "chordSkillLevel"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChordSkillLevelQuery.Preferences {
      var _chordSkillLevel: ChordSkillLevel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // ChordSkillLevel_ResponseAdapter decodes the enum value. A JSON null becomes a null
          // level and never reaches that adapter.
          0 -> _chordSkillLevel =
              ChordSkillLevel_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ChordSkillLevelQuery.Preferences(
        chordSkillLevel = _chordSkillLevel
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChordSkillLevelQuery.Preferences
    ) {
      // toJson writes null for a missing level, so reading with fromJson and then writing with
      // toJson turns an absent field into an explicit null.
      writer.name("chordSkillLevel")
      ChordSkillLevel_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.chordSkillLevel)
    }
  }
}
