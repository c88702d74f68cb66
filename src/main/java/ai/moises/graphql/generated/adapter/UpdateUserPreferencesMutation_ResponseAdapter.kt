/*
 * Converts the JSON response of the UpdateUserPreferences mutation to and from nested Kotlin
 * objects, one adapter object per level: Data holds UpdateUser, which holds Preferences, then
 * Communication, then Activity and Updates, each holding two optional booleans. Each fromJson
 * reads the keys of one JSON object into local variables and builds the model once the object has
 * no more keys to map. Each toJson writes the fields in a fixed order. Nested levels are reached
 * through obj(), which opens and closes the JSON object around the inner adapter, so each adapter
 * only handles the keys inside it.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.UpdateUserPreferencesMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.constants5.OPbUFqVZ

public object UpdateUserPreferencesMutation_ResponseAdapter {
  public object Data : Adapter<UpdateUserPreferencesMutation.Data> {
    /**
     * The position of each name is the index that selectName returns, so the when branches below
     * must use the same order as this list.
     */
    private val RESPONSE_NAMES: List<String> = listOf("updateUser")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserPreferencesMutation.Data {
      // Starts as null so a response without "updateUser" can be detected when the model is built.
      var updateUser: UpdateUserPreferencesMutation.UpdateUser? = null

      // Keys may come in any order; the loop runs until selectName stops returning an index from
      // RESPONSE_NAMES. A repeated key simply overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapter here is not wrapped in nullable(), so a JSON null for this field is not
          // accepted as a value.
          0 -> updateUser = UpdateUser.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // updateUser is required: if the key never appeared, the !! throws a NullPointerException
      // instead of returning a partial Data.
      return UpdateUserPreferencesMutation.Data(
        updateUser = updateUser!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateUserPreferencesMutation.Data,
    ) {
      // Only the name/value pair is written; the enclosing object braces come from whoever calls
      // this adapter, and obj() adds the braces for the nested value.
      writer.name("updateUser")
      UpdateUser.obj().toJson(writer, customScalarAdapters, value.updateUser)
    }
  }

  public object UpdateUser : Adapter<UpdateUserPreferencesMutation.UpdateUser> {
    private val RESPONSE_NAMES: List<String> = listOf("preferences")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserPreferencesMutation.UpdateUser {
      var preferences: UpdateUserPreferencesMutation.Preferences? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a Kotlin null, and a missing key leaves the variable
          // null too, so both cases give the same result.
          0 -> preferences = Preferences.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No !! here, because preferences is optional in the model, so an absent key is not an
      // error.
      return UpdateUserPreferencesMutation.UpdateUser(
        preferences = preferences
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateUserPreferencesMutation.UpdateUser,
    ) {
      writer.name("preferences")
      Preferences.obj().nullable().toJson(writer, customScalarAdapters, value.preferences)
    }
  }

  public object Preferences : Adapter<UpdateUserPreferencesMutation.Preferences> {
    private val RESPONSE_NAMES: List<String> = listOf("communication")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserPreferencesMutation.Preferences {
      var communication: UpdateUserPreferencesMutation.Communication? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> communication = Communication.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateUserPreferencesMutation.Preferences(
        communication = communication
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateUserPreferencesMutation.Preferences,
    ) {
      writer.name("communication")
      Communication.obj().nullable().toJson(writer, customScalarAdapters, value.communication)
    }
  }

  public object Communication : Adapter<UpdateUserPreferencesMutation.Communication> {
    /**
     * Index 0 maps to activity and index 1 to updates in the when below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("activity", "updates")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserPreferencesMutation.Communication {
      var activity: UpdateUserPreferencesMutation.Activity? = null
      var updates: UpdateUserPreferencesMutation.Updates? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> activity = Activity.obj().nullable().fromJson(reader, customScalarAdapters)
          // Each branch parses the whole nested object, so the reader is already at the next key
          // when the loop continues.
          1 -> updates = Updates.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateUserPreferencesMutation.Communication(
        activity = activity,
        updates = updates
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateUserPreferencesMutation.Communication,
    ) {
      // Fields are always written as activity then updates, whatever order fromJson read them in;
      // null values are still written, as JSON null.
      writer.name("activity")
      Activity.obj().nullable().toJson(writer, customScalarAdapters, value.activity)
      writer.name("updates")
      Updates.obj().nullable().toJson(writer, customScalarAdapters, value.updates)
    }
  }

  public object Activity : Adapter<UpdateUserPreferencesMutation.Activity> {
    /**
     * Index 0 is push and index 1 is email; both are optional booleans.
     */
    private val RESPONSE_NAMES: List<String> = listOf("push", "email")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserPreferencesMutation.Activity {
      var push: Boolean? = null
      var email: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter accepts true, false or null, so a missing or null key leaves
          // push null.
          0 -> push = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> email = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateUserPreferencesMutation.Activity(
        push = push,
        email = email
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateUserPreferencesMutation.Activity,
    ) {
      // The key name comes from OPbUFqVZ.quFyPTpc, while fromJson reads push only when the key
      // matches the "push" entry of RESPONSE_NAMES.
      writer.name(OPbUFqVZ.quFyPTpc)
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.push)
      writer.name("email")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.email)
    }
  }

  public object Updates : Adapter<UpdateUserPreferencesMutation.Updates> {
    /**
     * Same two fields as Activity, but a separate adapter because the model type differs.
     */
    private val RESPONSE_NAMES: List<String> = listOf("push", "email")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserPreferencesMutation.Updates {
      var push: Boolean? = null
      var email: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> push = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> email = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateUserPreferencesMutation.Updates(
        push = push,
        email = email
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateUserPreferencesMutation.Updates,
    ) {
      writer.name("push")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.push)
      writer.name("email")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.email)
    }
  }
}
