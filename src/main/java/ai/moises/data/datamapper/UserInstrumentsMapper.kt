/*
 * Converts a user's instruments from the GraphQL response into InstrumentSkill objects by
 * serializing each instrument to JSON and reading it back with a Gson that uses SkillDeserializer
 * for Skill fields.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.InstrumentSkill
import ai.moises.data.model.Skill
import ai.moises.data.model.SkillDeserializer
import ai.moises.extension.parseJsonWithGson
import ai.moises.extension.toJsonWithType
import ai.moises.graphql.generated.UserInstrumentsQuery
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object UserInstrumentsMapper : DataMapper<Any, Any> {

    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Skill::class.java, SkillDeserializer())
        .create()

    override fun map(context: Bundle?, data: Any): Any {
        val mUser = data as UserInstrumentsQuery.User
        return mUser.instruments
            ?.mapNotNull {
                it.toJsonWithType(type = UserInstrumentsQuery.Instrument::class.java)
            }
            ?.mapNotNull {
                // Entries for which serialization or parsing returns null are dropped, and a null
                // instruments list gives an empty list.
                parseJsonWithGson(it, InstrumentSkill::class.java, gson)
            } ?: listOf<InstrumentSkill>()
    }
}
