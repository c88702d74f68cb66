/*
 * Converts a plan-features query response between JSON and UserPlanFeaturesQuery objects. Data
 * reads "user", User reads "subscription", and Subscription reads "planFeatures", and each level
 * passes its nested object to the next adapter through obj(false).nullable(). planFeatures is not
 * split into fields here: its whole value goes through ScalarAdapters.JsonAdapter, so that adapter
 * decides its shape. User carries no id here, so no field in this file uses !!, and a missing key
 * only leaves a null.
 */
package ai.moises.graphql.generated.adapter

import app.graphql.adapters.ScalarAdapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.UserPlanFeaturesQuery


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import org.json.JSONObject

object UserPlanFeaturesQuery_ResponseAdapter {
  object Subscription : Adapter<UserPlanFeaturesQuery.Subscription> {
    /**
     * Index 0 stores planFeatures; a selectName result outside the list ends the read loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "planFeatures"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): UserPlanFeaturesQuery.Subscription {
      // planFeatures is kept as a JSONObject, read by
      // ScalarAdapters.JsonAdapter inside nullable(), so a JSON null gives
      // null.
      var planFeatures: JSONObject? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> planFeatures = ScalarAdapters.JsonAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UserPlanFeaturesQuery.Subscription(
        planFeatures = planFeatures
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: UserPlanFeaturesQuery.Subscription) {
      writer.name("planFeatures")
      // A null planFeatures goes through the same nullable wrapper and is written as a JSON null,
      // so the key stays in the output.
      ScalarAdapters.JsonAdapter.nullable().toJson(writer, customScalarAdapters,
          value.planFeatures)
    }
  }

  object User : Adapter<UserPlanFeaturesQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "subscription"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): UserPlanFeaturesQuery.User {
      var subscription: UserPlanFeaturesQuery.Subscription? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null at "subscription" gives User(null) without calling Subscription.fromJson.
          0 -> subscription = Subscription.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UserPlanFeaturesQuery.User(
        subscription = subscription
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: UserPlanFeaturesQuery.User) {
      writer.name("subscription")
      Subscription.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.subscription)
    }
  }

  object Data : Adapter<UserPlanFeaturesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "user"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): UserPlanFeaturesQuery.Data {
      var user: UserPlanFeaturesQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Example: {"user":{"subscription":null}} gives Data(User(null)), and {"user":null}
          // gives Data(null).
          0 -> user = User.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserPlanFeaturesQuery.Data(
        user = user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: UserPlanFeaturesQuery.Data) {
      writer.name("user")
      // Writing mirrors reading: obj(false) opens and closes the user object that User.toJson
      // fills, or nullable() writes a JSON null.
      User.obj(false).nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }
}
