/*
 * Converts the JSON response of UserDetailsQuery into its Kotlin data classes and writes them
 * back, with one adapter object per selection set. Data reads the top-level user through User.
 * User hands its nested objects to Subscription (which uses Details), ActionNeeded, Preferences
 * and a list of Group, and each Group holds one Owner. Each fromJson stores fields in local
 * nullable variables in the order selectName reports them, then builds the data class after the
 * loop ends and applies !! to the non-null fields. Each toJson writes its fields in a fixed order
 * without opening or closing the object itself. Preferences is read twice from one buffered
 * object: once for its own field and once for its fragment.
 */
package ai.moises.graphql.generated.adapter

import app.graphql.adapters.ScalarAdapters

import ai.moises.graphql.generated.UserDetailsQuery
import ai.moises.graphql.generated.fragment.UserPreferencesFragmentImpl_ResponseAdapter
import ai.moises.ui.common.wheelselector.constants.ljLDBYhaD
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import org.json.JSONObject

object UserDetailsQuery_ResponseAdapter {
  object Data : Adapter<UserDetailsQuery.Data> {
    /**
     * The position of a key in this list is the index selectName returns for it, so the order must
     * match the branches of the when in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "user",
    )


    /**
     * user ends up null both when the key is absent and when its value is JSON null, because
     * nullable() returns null for a JSON null without calling User.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDetailsQuery.Data {
      var _user: UserDetailsQuery.User? = null

      // The loop reads keys until selectName returns a value that no branch handles; the else
      // branch then leaves the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserDetailsQuery.Data(
        user = _user
      )
    }

    /**
     * Writes no beginObject or endObject, so the caller must open and close the enclosing object
     * around these calls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDetailsQuery.Data) {
      writer.name("user")
      User.obj(false).nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object ActionNeeded : Adapter<UserDetailsQuery.ActionNeeded> {
    private val RESPONSE_NAMES: List<String> = listOf(
      ljLDBYhaD.XySYYQOPtgYAhaV,
    )


    /**
     * hasTermsToAccept stays null both when its key never appears and when the value is JSON null,
     * so the two cases look the same afterwards.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDetailsQuery.ActionNeeded {
      var _hasTermsToAccept: Boolean? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasTermsToAccept = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return UserDetailsQuery.ActionNeeded(
        hasTermsToAccept = _hasTermsToAccept
      )
    }

    /**
     * Writes the value even when it is null, so the output always contains this key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDetailsQuery.ActionNeeded) {
      writer.name("hasTermsToAccept")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.hasTermsToAccept)
    }
  }

  object Subscription : Adapter<UserDetailsQuery.Subscription> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "isPremium",
      "isPro",
      "currentMonthlyUsage",
      "details",
      "subscriptionType",
    )


    /**
     * Each index maps to one local variable, so reordering RESPONSE_NAMES without also changing
     * the branches would store values in the wrong fields. For example, index 2 must stay
     * currentMonthlyUsage because it is read as an Int.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDetailsQuery.Subscription {
      var _isPremium: Boolean? = null
      var _isPro: Boolean? = null
      var _currentMonthlyUsage: Int? = null
      var _details: UserDetailsQuery.Details? = null
      var _subscriptionType: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isPremium = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isPro = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _currentMonthlyUsage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // details is a nested object, so obj(false) adds the object's begin and end around
          // Details, and nullable() turns a JSON null into null.
          3 -> _details = Details.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          4 -> _subscriptionType = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return UserDetailsQuery.Subscription(
        isPremium = _isPremium,
        isPro = _isPro,
        currentMonthlyUsage = _currentMonthlyUsage,
        details = _details,
        subscriptionType = _subscriptionType
      )
    }

    /**
     * Every field is written, including null ones, which appear as an explicit JSON null. The
     * output order follows RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDetailsQuery.Subscription) {
      writer.name("isPremium")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPremium)

      writer.name("isPro")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPro)

      writer.name("currentMonthlyUsage")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentMonthlyUsage)

      writer.name("details")
      Details.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.details)

      writer.name("subscriptionType")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.subscriptionType)
    }
  }

  object Details : Adapter<UserDetailsQuery.Details> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "providerGateway",
      "providerName",
      "planCycle",
    )


    /**
     * All three fields are optional strings, so a missing key gives the same null as an explicit
     * JSON null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDetailsQuery.Details {
      var _providerGateway: String? = null
      var _providerName: String? = null
      var _planCycle: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _providerGateway = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _providerName = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _planCycle = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return UserDetailsQuery.Details(
        providerGateway = _providerGateway,
        providerName = _providerName,
        planCycle = _planCycle
      )
    }

    /**
     * Writes the three strings in list order, with null values written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDetailsQuery.Details) {
      writer.name("providerGateway")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.providerGateway)

      writer.name("providerName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.providerName)

      writer.name("planCycle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.planCycle)
    }
  }

  object User : Adapter<UserDetailsQuery.User> {
    /**
     * Twelve keys at indices 0 to 11, each matched by one branch of the when in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "email",
      "emailVerified",
      "profilePictureUrl",
      "subscription",
      "actionNeeded",
      "preferences",
      "featureFlags",
      "createdAt",
      "shouldIdentifyOnCIO",
      "groups",
    )


    /**
     * Only id is required. It is read with the non-null StringAdapter and checked with !! at the
     * end, so a user without id throws a NullPointerException, while any other field may be
     * missing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDetailsQuery.User {
      var _id: String? = null
      var _name: String? = null
      var _email: Any? = null
      var _emailVerified: Boolean? = null
      var _profilePictureUrl: String? = null
      var _subscription: UserDetailsQuery.Subscription? = null
      var _actionNeeded: UserDetailsQuery.ActionNeeded? = null
      var _preferences: UserDetailsQuery.Preferences? = null
      var _featureFlags: JSONObject? = null
      var _createdAt: Date? = null
      var _shouldIdentifyOnCIO: Boolean? = null
      var _groups: List<UserDetailsQuery.Group?>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // email is typed Any? and read by NullableAnyAdapter, so its value is not limited to a
          // JSON string.
          2 -> _email = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _emailVerified = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          4 -> _profilePictureUrl = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          5 -> _subscription = Subscription.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          6 -> _actionNeeded = ActionNeeded.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          // Preferences is the only child read with obj(true). This buffers the whole object
          // first, which Preferences.fromJson needs because it calls reader.rewind() to read the
          // same object a second time.
          7 -> _preferences = Preferences.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // featureFlags is read by ScalarAdapters.JsonAdapter into a
          // JSONObject. A JSON null skips that adapter and stays null.
          8 -> _featureFlags = ScalarAdapters.JsonAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // createdAt is read into a Date by ScalarAdapters.DateAdapter,
          // again with null passed through unchanged.
          9 -> _createdAt = ScalarAdapters.DateAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          10 -> _shouldIdentifyOnCIO = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          // groups is a nullable list whose entries may also be null. For [{...}, null] the result
          // is a two-item list holding a Group and null, and a JSON null for the whole field gives
          // null.
          11 -> _groups = Group.obj(false).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The !! on id fails if the loop ended without ever reaching index 0.
      return UserDetailsQuery.User(
        id = _id!!,
        name = _name,
        email = _email,
        emailVerified = _emailVerified,
        profilePictureUrl = _profilePictureUrl,
        subscription = _subscription,
        actionNeeded = _actionNeeded,
        preferences = _preferences,
        featureFlags = _featureFlags,
        createdAt = _createdAt,
        shouldIdentifyOnCIO = _shouldIdentifyOnCIO,
        groups = _groups
      )
    }

    /**
     * Output follows the order of RESPONSE_NAMES, and every nested type is written through the
     * same wrapper used on the read side, including obj(true) for preferences.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDetailsQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("email")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.email)

      writer.name("emailVerified")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.emailVerified)

      writer.name("profilePictureUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.profilePictureUrl)

      writer.name("subscription")
      Subscription.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.subscription)

      writer.name("actionNeeded")
      ActionNeeded.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.actionNeeded)

      writer.name("preferences")
      Preferences.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.preferences)

      writer.name("featureFlags")
      ScalarAdapters.JsonAdapter.nullable().toJson(writer,
          customScalarAdapters, value.featureFlags)

      writer.name("createdAt")
      ScalarAdapters.DateAdapter.nullable().toJson(writer,
          customScalarAdapters, value.createdAt)

      writer.name("shouldIdentifyOnCIO")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.shouldIdentifyOnCIO)

      writer.name("groups")
      Group.obj(false).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.groups)
    }
  }

  object Preferences : Adapter<UserDetailsQuery.Preferences> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )


    /**
     * The first pass keeps only __typename. The fragment's fields come from a second pass over the
     * same object after the rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDetailsQuery.Preferences {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again from the start for the fragment fields
      reader.rewind()
      // The fragment adapter reads from the rewound reader. This only works because User wrapped
      // Preferences in obj(true), which buffers the object.
      val userPreferencesFragment = UserPreferencesFragmentImpl_ResponseAdapter.UserPreferencesFragment.fromJson(reader, customScalarAdapters)

      return UserDetailsQuery.Preferences(
        __typename = __typename!!,
        userPreferencesFragment = userPreferencesFragment
      )
    }

    /**
     * The fragment's fields are written straight into the same object after __typename, not under
     * a key of their own, which matches how they were read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDetailsQuery.Preferences) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      UserPreferencesFragmentImpl_ResponseAdapter.UserPreferencesFragment.toJson(writer, customScalarAdapters, value.userPreferencesFragment)
    }
  }

  object Group : Adapter<UserDetailsQuery.Group> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "plan",
      "isOwner",
      "owner",
      "isPending",
    )


    /**
     * Every Group field is required: each is read with a non-null adapter and checked with !!, so
     * a group missing id, plan, isOwner, owner or isPending throws. A group that is JSON null as a
     * whole is handled earlier by the nullable() wrapper in User.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDetailsQuery.Group {
      var _id: String? = null
      var _plan: String? = null
      var _isOwner: Boolean? = null
      var _owner: UserDetailsQuery.Owner? = null
      var _isPending: Boolean? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _plan = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isOwner = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // owner has no nullable() wrapper, so a JSON null here is passed to the Owner object
          // adapter instead of being turned into null.
          3 -> _owner = Owner.obj(false).fromJson(reader, customScalarAdapters)
          4 -> _isPending = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserDetailsQuery.Group(
        id = _id!!,
        plan = _plan!!,
        isOwner = _isOwner!!,
        owner = _owner!!,
        isPending = _isPending!!
      )
    }

    /**
     * Writes all five fields with non-null adapters, matching the required fields on the read
     * side.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDetailsQuery.Group) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("plan")
      StringAdapter.toJson(writer, customScalarAdapters, value.plan)

      writer.name("isOwner")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isOwner)

      writer.name("owner")
      Owner.obj(false).toJson(writer, customScalarAdapters, value.owner)

      writer.name("isPending")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPending)
    }
  }

  object Owner : Adapter<UserDetailsQuery.Owner> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "email",
    )


    /**
     * name is optional and email is required, so an owner object without email fails at the !!
     * below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDetailsQuery.Owner {
      var _name: String? = null
      var _email: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _email = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserDetailsQuery.Owner(
        name = _name,
        email = _email!!
      )
    }

    /**
     * Writes name, which may be JSON null, and then the required email.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDetailsQuery.Owner) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("email")
      StringAdapter.toJson(writer, customScalarAdapters, value.email)
    }
  }
}
