/*
 * Converts the JSON response of UserSubscriptionStatusQuery to and from its nested Kotlin model,
 * with one adapter object per level. Data holds an optional User, User holds an id and an optional
 * Subscription, Subscription holds two optional flags and optional Details, and Details holds
 * three optional strings. Each fromJson walks the keys of one JSON object and hands a nested
 * object to the next adapter down through obj().nullable(). Each toJson writes the fields back in
 * a fixed order through the same chain, and no adapter keeps state between calls.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.UserSubscriptionStatusQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object UserSubscriptionStatusQuery_ResponseAdapter {
  public object Data : Adapter<UserSubscriptionStatusQuery.Data> {
    /**
     * Positions in this list are the numbers matched in fromJson, so reordering it without
     * renumbering the when branches would store values in the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserSubscriptionStatusQuery.Data {
      // Stays null when the key is absent, so an empty object yields Data(user = null).
      var _user: UserSubscriptionStatusQuery.User? = null
      while (true) {
        // selectName returns the index of the next key found in RESPONSE_NAMES and -1 once no
        // listed key remains, which leaves the loop through else; a repeated key overwrites the
        // earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the nested JSON object and nullable() accepts a JSON null, so {"user":
          // null} gives a null user without calling User.fromJson.
          0 -> _user = User.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UserSubscriptionStatusQuery.Data(
        user = _user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserSubscriptionStatusQuery.Data,
    ) {
      // Writes only name/value pairs, so the enclosing JSON object must already be open, as the
      // obj() wrapper arranges for nested levels.
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  public object User : Adapter<UserSubscriptionStatusQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "subscription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserSubscriptionStatusQuery.User {
      var _id: String? = null
      var _subscription: UserSubscriptionStatusQuery.Subscription? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _subscription = Subscription.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The !! makes a response without "id" throw NullPointerException instead of building a
      // User, while a missing "subscription" just stays null; {"id":"u1"} gives User(id = "u1",
      // subscription = null).
      return UserSubscriptionStatusQuery.User(
        id = _id!!,
        subscription = _subscription
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserSubscriptionStatusQuery.User,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("subscription")
      Subscription.obj().nullable().toJson(writer, customScalarAdapters,
          value.subscription)
    }
  }

  public object Subscription : Adapter<UserSubscriptionStatusQuery.Subscription> {
    private val RESPONSE_NAMES: List<String> = listOf("isPremium", "isPro", "details")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserSubscriptionStatusQuery.Subscription {
      var _isPremium: Boolean? = null
      var _isPro: Boolean? = null
      var _details: UserSubscriptionStatusQuery.Details? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter accepts true, false or null, so a missing flag and a null flag
          // both end up as null.
          0 -> _isPremium = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isPro = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _details = Details.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Every field here is optional, so an empty object yields Subscription(null, null, null)
      // without an exception.
      return UserSubscriptionStatusQuery.Subscription(
        isPremium = _isPremium,
        isPro = _isPro,
        details = _details
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserSubscriptionStatusQuery.Subscription,
    ) {
      writer.name("isPremium")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPremium)
      writer.name("isPro")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPro)
      writer.name("details")
      Details.obj().nullable().toJson(writer, customScalarAdapters,
          value.details)
    }
  }

  public object Details : Adapter<UserSubscriptionStatusQuery.Details> {
    private val RESPONSE_NAMES: List<String> = listOf("planCycle", "providerGateway", "providerName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserSubscriptionStatusQuery.Details {
      var _planCycle: String? = null
      var _providerGateway: String? = null
      var _providerName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _planCycle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _providerGateway = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _providerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // None of the three strings is required, so missing keys never make this step fail.
      return UserSubscriptionStatusQuery.Details(
        planCycle = _planCycle,
        providerGateway = _providerGateway,
        providerName = _providerName
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserSubscriptionStatusQuery.Details,
    ) {
      writer.name("planCycle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.planCycle)
      writer.name("providerGateway")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.providerGateway)
      writer.name("providerName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.providerName)
    }
  }
}
