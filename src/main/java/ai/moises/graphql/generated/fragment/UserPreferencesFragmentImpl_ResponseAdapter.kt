/*
 * Converts user-preference JSON into the nested UserPreferencesFragment value tree and back, with
 * one adapter object per nested type. Reading starts at the UserPreferencesFragment adapter, which
 * hands the communication and demoPlaylist objects to their own adapters; Communication in turn
 * hands activity, updates and collaboration to the three push/email adapters. Every reader loop
 * matches keys against a RESPONSE_NAMES list and leaves any absent key as null. Writing mirrors
 * this, emitting each field name followed by its value in a fixed order.
 */
package ai.moises.graphql.generated.fragment

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.type.ChordSkillLevel
import ai.moises.graphql.generated.type.adapter.ChordSkillLevel_ResponseAdapter

import androidx.compose.ui.tooling.animation.KC.dvMQJtnwm

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Groups the adapters as stateless singletons; each one keeps only its immutable name list, so it
 * can be reused across calls.
 */
public object UserPreferencesFragmentImpl_ResponseAdapter {
  public object Activity : Adapter<ai.moises.graphql.generated.fragment.UserPreferencesFragment.Activity> {
    /**
     * The position of each name is the index that selectName returns, so the order here must match
     * the numbered branches in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("push", "email")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ai.moises.graphql.generated.fragment.UserPreferencesFragment.Activity {
      var push: Boolean? = null
      var email: Boolean? = null
      // Reads until selectName gives something other than a known index; a key that is never seen
      // stays null, and a repeated key overwrites the earlier value. For example, {"push": true}
      // yields index 0, then the loop ends, giving Activity(push = true, email = null).
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> push = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> email = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The reader must already be inside the object when this is called; the obj wrapper used by
      // Communication opens and closes it.
      return ai.moises.graphql.generated.fragment.UserPreferencesFragment.Activity(
        push = push,
        email = email
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ai.moises.graphql.generated.fragment.UserPreferencesFragment.Activity,
    ) {
      // Both keys are always written, with null values passed to NullableBooleanAdapter rather
      // than left out, so a null field round-trips as an explicit null.
      writer.name("push")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.push)
      writer.name("email")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.email)
    }
  }

  /**
   * Same two-boolean layout and reading rules as Activity, kept as its own adapter so it returns
   * the Updates type.
   */
  public object Updates : Adapter<ai.moises.graphql.generated.fragment.UserPreferencesFragment.Updates> {
    private val RESPONSE_NAMES: List<String> = listOf("push", "email")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ai.moises.graphql.generated.fragment.UserPreferencesFragment.Updates {
      var push: Boolean? = null
      var email: Boolean? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> push = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> email = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ai.moises.graphql.generated.fragment.UserPreferencesFragment.Updates(
        push = push,
        email = email
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ai.moises.graphql.generated.fragment.UserPreferencesFragment.Updates,
    ) {
      writer.name("push")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.push)
      writer.name("email")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.email)
    }
  }

  /**
   * Same two-boolean layout as Activity and Updates, producing the Collaboration type.
   */
  public object Collaboration : Adapter<ai.moises.graphql.generated.fragment.UserPreferencesFragment.Collaboration> {
    private val RESPONSE_NAMES: List<String> = listOf("push", "email")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ai.moises.graphql.generated.fragment.UserPreferencesFragment.Collaboration {
      var push: Boolean? = null
      var email: Boolean? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> push = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> email = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ai.moises.graphql.generated.fragment.UserPreferencesFragment.Collaboration(
        push = push,
        email = email
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ai.moises.graphql.generated.fragment.UserPreferencesFragment.Collaboration,
    ) {
      writer.name("push")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.push)
      writer.name("email")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.email)
    }
  }

  public object Communication : Adapter<ai.moises.graphql.generated.fragment.UserPreferencesFragment.Communication> {
    /**
     * Index 0 maps to activity, 1 to updates and 2 to collaboration in the branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("activity", "updates", "collaboration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ai.moises.graphql.generated.fragment.UserPreferencesFragment.Communication {
      var activity: ai.moises.graphql.generated.fragment.UserPreferencesFragment.Activity? = null
      var updates: ai.moises.graphql.generated.fragment.UserPreferencesFragment.Updates? = null
      var collaboration: ai.moises.graphql.generated.fragment.UserPreferencesFragment.Collaboration? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) lets the nested adapter read the inner JSON object, and nullable() lets a
          // JSON null become a null field rather than an object.
          0 -> activity = Activity.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          1 -> updates = Updates.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> collaboration =
              Collaboration.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ai.moises.graphql.generated.fragment.UserPreferencesFragment.Communication(
        activity = activity,
        updates = updates,
        collaboration = collaboration
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ai.moises.graphql.generated.fragment.UserPreferencesFragment.Communication,
    ) {
      // Writes the three nested objects in the same order as RESPONSE_NAMES, each wrapped with obj
      // so its braces are written around the push/email pair.
      writer.name("activity")
      Activity.obj(false).nullable().toJson(writer, customScalarAdapters, value.activity)
      writer.name(dvMQJtnwm.vCVVcBnVpe)
      Updates.obj(false).nullable().toJson(writer, customScalarAdapters, value.updates)
      writer.name("collaboration")
      Collaboration.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.collaboration)
    }
  }

  /**
   * Holds a single optional flag; an empty object or a missing key gives hideFromLibrary = null.
   */
  public object DemoPlaylist : Adapter<ai.moises.graphql.generated.fragment.UserPreferencesFragment.DemoPlaylist> {
    private val RESPONSE_NAMES: List<String> = listOf("hideFromLibrary")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ai.moises.graphql.generated.fragment.UserPreferencesFragment.DemoPlaylist {
      var hideFromLibrary: Boolean? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only index 0 is handled, so any other selectName result stops reading.
          0 -> hideFromLibrary = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ai.moises.graphql.generated.fragment.UserPreferencesFragment.DemoPlaylist(
        hideFromLibrary = hideFromLibrary
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ai.moises.graphql.generated.fragment.UserPreferencesFragment.DemoPlaylist,
    ) {
      writer.name("hideFromLibrary")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hideFromLibrary)
    }
  }

  public object UserPreferencesFragment : Adapter<ai.moises.graphql.generated.fragment.UserPreferencesFragment> {
    /**
     * Index 0 maps to communication, 1 to demoPlaylist and 2 to chordSkillLevel in the branches
     * below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("communication", "demoPlaylist",
        "chordSkillLevel")

    /**
     * Entry point for the whole fragment; like the nested adapters, it expects the reader to be
     * positioned inside the fragment's object and does not open one itself.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ai.moises.graphql.generated.fragment.UserPreferencesFragment {
      var communication: ai.moises.graphql.generated.fragment.UserPreferencesFragment.Communication? = null
      var demoPlaylist: ai.moises.graphql.generated.fragment.UserPreferencesFragment.DemoPlaylist? = null
      var chordSkillLevel: ChordSkillLevel? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> communication = Communication.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          1 -> demoPlaylist = DemoPlaylist.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          // chordSkillLevel is an enum rather than an object, so it goes through the
          // ChordSkillLevel type adapter, made nullable, with no obj wrapper.
          2 -> chordSkillLevel = ChordSkillLevel_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment is built only after the loop ends, so a field that appears nowhere in the
      // JSON is passed as null.
      return ai.moises.graphql.generated.fragment.UserPreferencesFragment(
        communication = communication,
        demoPlaylist = demoPlaylist,
        chordSkillLevel = chordSkillLevel
      )
    }

    /**
     * Writes only names and values; the caller must already have begun the enclosing object on the
     * writer.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ai.moises.graphql.generated.fragment.UserPreferencesFragment,
    ) {
      writer.name("communication")
      Communication.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.communication)
      writer.name("demoPlaylist")
      DemoPlaylist.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.demoPlaylist)
      writer.name("chordSkillLevel")
      // Uses the same nullable enum adapter as fromJson, so a null chordSkillLevel is written as
      // an explicit null.
      ChordSkillLevel_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.chordSkillLevel)
    }
  }
}
