/*
 * Converts the JSON response of the UserAvailableCredits query to and from Kotlin models across
 * three levels: Data, then an optional User, then an optional Subscription holding a nullable
 * credit count. Each fromJson fills local variables from the keys it recognises and builds the
 * model once the object has no more keys to map. Each toJson writes every field in a fixed order,
 * with absent values written as JSON null.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.UserAvailableCreditsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.customer.sdk.queue.taskdata.CSA.uWAcBGbNgLZH

public object UserAvailableCreditsQuery_ResponseAdapter {
  public object Data : Adapter<UserAvailableCreditsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserAvailableCreditsQuery.Data {
      var user: UserAvailableCreditsQuery.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // user is optional: a JSON null or a missing key both give a Data whose user is null.
          0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No !! on this level, so an empty response object still yields a Data.
      return UserAvailableCreditsQuery.Data(
        user = user
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserAvailableCreditsQuery.Data,
    ) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  public object User : Adapter<UserAvailableCreditsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "subscription")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserAvailableCreditsQuery.User {
      var id: String? = null
      var subscription: UserAvailableCreditsQuery.Subscription? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter expects a non-null string for id.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // subscription is wrapped in nullable(), so null is accepted here.
          1 -> subscription = Subscription.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is required; if its key never appeared, the !! throws a NullPointerException while
      // subscription may stay null.
      return UserAvailableCreditsQuery.User(
        id = id!!,
        subscription = subscription
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserAvailableCreditsQuery.User,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("subscription")
      Subscription.obj().nullable().toJson(writer, customScalarAdapters, value.subscription)
    }
  }

  public object Subscription : Adapter<UserAvailableCreditsQuery.Subscription> {
    /**
     * The single name to match comes from uWAcBGbNgLZH.ykeUaLYIgBJs, and a key equal to it is
     * index 0 in the when below.
     */
    private val RESPONSE_NAMES: List<String> = listOf(uWAcBGbNgLZH.ykeUaLYIgBJs)

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserAvailableCreditsQuery.Subscription {
      var availableCredits: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableIntAdapter accepts a JSON number or null, so availableCredits stays null when
          // the key is missing or null.
          0 -> availableCredits = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserAvailableCreditsQuery.Subscription(
        availableCredits = availableCredits
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserAvailableCreditsQuery.Subscription,
    ) {
      // Writes the key literally as "availableCredits", followed by the value or JSON null.
      writer.name("availableCredits")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.availableCredits)
    }
  }
}
