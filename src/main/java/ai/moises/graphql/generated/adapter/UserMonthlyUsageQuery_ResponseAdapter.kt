/*
 * Converts a monthly-usage query response between JSON and UserMonthlyUsageQuery objects, three
 * levels deep: Data holds "user", User holds "id" and "subscription", and Subscription holds
 * "currentMonthlyUsage". Reading goes from the outside in, and each level wraps the next adapter
 * in obj(false).nullable(), so a JSON null at "user" or "subscription" ends the descent with a
 * null field. Writing mirrors this and emits every key in RESPONSE_NAMES order, null values
 * included.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.UserMonthlyUsageQuery

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserMonthlyUsageQuery_ResponseAdapter {
  object Subscription : Adapter<UserMonthlyUsageQuery.Subscription> {
    /**
     * Index 0, the only entry, stores currentMonthlyUsage; any other selectName result ends the
     * loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "currentMonthlyUsage"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): UserMonthlyUsageQuery.Subscription {
      var currentMonthlyUsage: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null count stays null: {"currentMonthlyUsage":12} gives Subscription(12),
          // and {} gives Subscription(null).
          0 -> currentMonthlyUsage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserMonthlyUsageQuery.Subscription(
        currentMonthlyUsage = currentMonthlyUsage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: UserMonthlyUsageQuery.Subscription) {
      writer.name("currentMonthlyUsage")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentMonthlyUsage)
    }
  }

  object User : Adapter<UserMonthlyUsageQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "subscription"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): UserMonthlyUsageQuery.User {
      var id: String? = null
      var subscription: UserMonthlyUsageQuery.Subscription? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> subscription = Subscription.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only id is checked: an object without "id" throws at id!!, while
      // {"id":"u1","subscription":null} gives User("u1", null).
      return UserMonthlyUsageQuery.User(
        id = id!!,
        subscription = subscription
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: UserMonthlyUsageQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("subscription")
      // A null subscription is written as a JSON null under its key, not left out.
      Subscription.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.subscription)
    }
  }

  object Data : Adapter<UserMonthlyUsageQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "user"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): UserMonthlyUsageQuery.Data {
      var user: UserMonthlyUsageQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Example: {"user":{"id":"u1","subscription":{"currentMonthlyUsage":3}}} passes through
          // User and Subscription and comes back as Data(User("u1", Subscription(3))).
          0 -> user = User.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserMonthlyUsageQuery.Data(
        user = user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: UserMonthlyUsageQuery.Data) {
      writer.name("user")
      User.obj(false).nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }
}
