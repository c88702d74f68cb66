/*
 * Writes a Skill as its numeric value, so PRO becomes 20, and a null Skill as JSON null.
 * SkillDeserializer reverses this mapping.
 */
package ai.moises.data.model

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class SkillSerializer : JsonSerializer<Skill> {

    override fun serialize(
        src: Skill?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return src?.value?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE
    }
}
