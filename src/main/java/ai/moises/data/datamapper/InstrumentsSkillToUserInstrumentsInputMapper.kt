/*
 * Turns a list of InstrumentSkill into UserInstrumentsInput values. It first serializes the list
 * to a JSON tree with a Gson that uses SkillSerializer, then reads instrumentId and skillLevel
 * back from each object.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.InstrumentSkill
import ai.moises.data.model.Skill
import ai.moises.data.model.SkillSerializer
import ai.moises.graphql.generated.type.UserInstrumentsInput
import android.os.Bundle
import com.apollographql.apollo3.api.Optional
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object InstrumentsSkillToUserInstrumentsInputMapper : DataMapper<Any?, Any?> {
    /**
     * Built once and shared by every call; Skill values are written by SkillSerializer.
     */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Skill::class.java, SkillSerializer())
        .create()

    override fun map(mapperArg: Bundle?, param: Any?): Any {
        val instrumentSkills = param as List<InstrumentSkill>
        val jsonList = gson.toJsonTree(
            instrumentSkills,
            object : TypeToken<List<InstrumentSkill>>() {}.type
        ).asJsonArray
        // Entries without a skillLevel key are dropped. The level is read as an int and sent as a
        // string, so 3 becomes "3", and a null id becomes an absent Optional.
        val userInstruments = jsonList.filter { element ->
            element.asJsonObject.has("skillLevel")
        }.map { element ->
            val instrumentId = element.asJsonObject.get("instrumentId").asString
            val instrumentUserSkillLevel = element.asJsonObject.get("skillLevel").asInt
            UserInstrumentsInput(
                Optional.present(instrumentUserSkillLevel.toString()),
                Optional.presentIfNotNull(instrumentId),
            )
        }
        return userInstruments
    }
}
