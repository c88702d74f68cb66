/*
 * Reads the JSON response of UserGoalsQuery into its data classes and writes them back: Data holds
 * an optional user, and User holds a required id and an optional list of goal strings. Each
 * fromJson collects fields by their selectName index and builds the class after the loop, and each
 * toJson writes the fields in list order.
 */
package ai.moises.graphql.generated.adapter

import ai.moises.graphql.generated.UserGoalsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserGoalsQuery_ResponseAdapter {

  object Data : Adapter<UserGoalsQuery.Data> {
    private val RESPONSE_NAMES = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserGoalsQuery.Data {
      var user: UserGoalsQuery.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> user = User.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Data is built positionally, so user is its first constructor parameter.
      return UserGoalsQuery.Data(
        user,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserGoalsQuery.Data) {
      writer.name("user")
      User.obj(false).nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<UserGoalsQuery.User> {
    private val RESPONSE_NAMES = listOf("id", "goals")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserGoalsQuery.User {
      var id: String? = null
      var goals: List<String?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // goals accepts a JSON null for the whole list and null entries inside it, so ["a",
          // null] reads as a list holding "a" and null.
          1 -> goals = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is checked with !!, so a user object without an id throws a NullPointerException.
      return UserGoalsQuery.User(
        id = id!!,
        goals = goals
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserGoalsQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("goals")
      // The same list().nullable() chain as on reading writes a null list as JSON null and keeps
      // null entries in place.
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.goals)
    }
  }
}
