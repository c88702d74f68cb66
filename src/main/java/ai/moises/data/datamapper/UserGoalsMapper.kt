/*
 * Extracts a user's goals as a string list, dropping null entries; a null goals list yields null.
 */
package ai.moises.data.datamapper

import ai.moises.graphql.generated.UserGoalsQuery
import ai.moises.extension.toJsonWithType
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object UserGoalsMapper : DataMapper<Any, Any?> {

    override fun map(
        context: Bundle?,
        data: Any,
    ): Any? {
        val mUser = data as UserGoalsQuery.User
        val goals: List<String>? = mUser.goals?.mapNotNull { goal -> goal }
        // The goals are serialized to JSON and parsed back with Gson into a new List<String>,
        // which toList then copies.
        val goalsList: List<String>? = goals?.toJsonWithType(
            type = object : TypeToken<List<String>>() {}.type,
        )?.let {
            Gson().fromJson(
                it,
                object : TypeToken<List<String>?>() {}.type,
            )
        }

        return goalsList?.toList()
    }
}
