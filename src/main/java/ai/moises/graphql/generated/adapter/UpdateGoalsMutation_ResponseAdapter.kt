/*
 * Maps the response of the goals update mutation. Data reads the updateUser object and passes its
 * body to UpdateUser, which reads goals as a list of strings. updateUser is required, while goals
 * may be null or absent.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.UpdateGoalsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object UpdateGoalsMutation_ResponseAdapter {
  public object Data : Adapter<UpdateGoalsMutation.Data> {
    private val RESPONSE_NAMES = listOf("updateUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateGoalsMutation.Data {
      var updateUser: UpdateGoalsMutation.UpdateUser? = null
      // In this field loop, index 0 is updateUser, read inside its own braces through obj; any
      // other selectName result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> updateUser = UpdateUser.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // updateUser must have been read by now, otherwise the !! throws a NullPointerException.
      return UpdateGoalsMutation.Data(
        updateUser = updateUser!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateGoalsMutation.Data,
    ) {
      writer.name("updateUser")
      UpdateUser.obj(false).toJson(writer, customScalarAdapters, value.updateUser)
    }
  }

  public object UpdateUser : Adapter<UpdateGoalsMutation.UpdateUser> {
    private val RESPONSE_NAMES = listOf("goals")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateGoalsMutation.UpdateUser {
      var goals: List<kotlin.String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Elements are read as nullable strings and then filtered, so ["a", null, "b"] becomes
          // ["a", "b"]. A null or missing list leaves goals null.
          0 -> goals =
              NullableStringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)?.filterNotNull()
          else -> break
        }
      }
      return UpdateGoalsMutation.UpdateUser(
        goals = goals
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateGoalsMutation.UpdateUser,
    ) {
      writer.name("goals")
      // The stored list holds no nulls, so its elements are written with the non-null
      // StringAdapter, while the list itself may still be written as null.
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.goals)
    }
  }
}
