/*
 * Turns a JSON number back into the Skill with the matching value, so 10 gives INTERMEDIATE. An
 * unmatched number such as 15, a null element, or anything asInt cannot read gives null instead of
 * an exception.
 */
package ai.moises.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SkillDeserializer : JsonDeserializer<Skill> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Skill? {
        return try {
            json?.asInt?.let { value ->
                Skill.entries.firstOrNull { it.value == value }
            }
        } catch (e: Exception) {
            null
        }
    }
}
