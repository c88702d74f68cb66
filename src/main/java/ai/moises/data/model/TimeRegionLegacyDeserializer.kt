package ai.moises.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a TimeRegion saved by older versions too: those wrote "start" and "end" where the current
 * one writes "startTime" and "endTime". A missing bound reads as 0.
 */
class TimeRegionLegacyDeserializer : JsonDeserializer<TimeRegion> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): TimeRegion {
        val obj = json.asJsonObject
        fun read(name: String, legacyName: String): Long =
            (obj.get(name) ?: obj.get(legacyName))?.takeIf { !it.isJsonNull }?.asLong ?: 0L
        return TimeRegion(read("startTime", "start"), read("endTime", "end"))
    }
}
