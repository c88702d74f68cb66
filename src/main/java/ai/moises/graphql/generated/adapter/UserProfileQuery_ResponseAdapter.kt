/*
 * Converts a user-profile query response between JSON and UserProfileQuery objects. Data reads
 * "user". User reads its scalar fields, a preferences object and a featureFlags JSON value.
 * Preferences reads __typename and then hands the same object to
 * UserPreferencesFragmentImpl_ResponseAdapter. That second pass works because User wraps
 * Preferences in obj(true), which buffers the object so the reader can be rewound. On output,
 * Preferences writes __typename and the fragment adapter adds its own keys to the same object.
 */
package ai.moises.graphql.generated.adapter

import app.graphql.adapters.ScalarAdapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.UserProfileQuery
import ai.moises.graphql.generated.fragment.UserPreferencesFragmentImpl_ResponseAdapter
import ai.moises.graphql.generated.selections.constants.tEgSyj

import androidx.compose.ui.unit.gAl.JIuuoHxHb


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import kotlin.reflect.jvm.internal.impl.types.model.utd.ObPYvxvCUSCf

import org.json.JSONObject

object UserProfileQuery_ResponseAdapter {
  object Preferences : Adapter<UserProfileQuery.Preferences> {
    /**
     * Index 0 stores __typename; other keys are not stored here, because the fragment adapter
     * reads them after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      JIuuoHxHb.eSk
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): UserProfileQuery.Preferences {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      // The rewind above needs the buffered reader that obj(true) provides in User.fromJson;
      // without it this second read of the object cannot start from its beginning.
      val userPreferencesFragment =
          UserPreferencesFragmentImpl_ResponseAdapter.UserPreferencesFragment.fromJson(reader,
          customScalarAdapters)
      // The fragment is read before this check, but a missing __typename still throws at
      // __typename!!.
      return UserProfileQuery.Preferences(
        __typename = __typename!!,
        userPreferencesFragment = userPreferencesFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: UserProfileQuery.Preferences) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No writer.name comes before this call, so the fragment's keys go straight into the
      // preferences object, beside __typename.
      UserPreferencesFragmentImpl_ResponseAdapter.UserPreferencesFragment.toJson(writer,
          customScalarAdapters, value.userPreferencesFragment)
    }
  }

  object User : Adapter<UserProfileQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf(
      tEgSyj.xFRNuckSZBMSJ,
      "name",
      "email",
      "emailVerified",
      "profilePictureUrl",
      "preferences",
      "featureFlags"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): UserProfileQuery.User {
      var id: String? = null
      var name: String? = null
      var email: Any? = null
      var emailVerified: Boolean? = null
      var profilePictureUrl: String? = null
      var preferences: UserProfileQuery.Preferences? = null
      var featureFlags: JSONObject? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // email is held as Any? and read by NullableAnyAdapter, so it keeps whatever JSON value
          // arrives without a fixed type; toJson writes it back with the same adapter.
          2 -> email = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> emailVerified = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> profilePictureUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the preferences object before Preferences.fromJson runs, which its
          // rewind relies on; nullable() turns a JSON null into null without reading the fragment.
          5 -> preferences = Preferences.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          6 -> featureFlags = ScalarAdapters.JsonAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only id is required, and the other six fields stay null when their key is absent, so
      // {"id":"u1","emailVerified":true} gives a User with id "u1", emailVerified true and the
      // rest null.
      return UserProfileQuery.User(
        id = id!!,
        name = name,
        email = email,
        emailVerified = emailVerified,
        profilePictureUrl = profilePictureUrl,
        preferences = preferences,
        featureFlags = featureFlags
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: UserProfileQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("email")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("emailVerified")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.emailVerified)
      writer.name("profilePictureUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profilePictureUrl)
      writer.name(ObPYvxvCUSCf.nzLxogLw)
      Preferences.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.preferences)
      writer.name("featureFlags")
      ScalarAdapters.JsonAdapter.nullable().toJson(writer, customScalarAdapters,
          value.featureFlags)
    }
  }

  object Data : Adapter<UserProfileQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "user"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): UserProfileQuery.Data {
      var user: UserProfileQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // User is read unbuffered, since only the nested preferences object needs a rewind;
          // {"user":null} gives Data(user = null).
          0 -> user = User.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserProfileQuery.Data(
        user = user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: UserProfileQuery.Data) {
      writer.name("user")
      User.obj(false).nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }
}
