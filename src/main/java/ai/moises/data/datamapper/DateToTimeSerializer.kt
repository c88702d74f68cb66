package ai.moises.data.datamapper

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Date

/**
 * Serializes a [java.util.Date] as a JSON number holding
 * [java.util.Date.getTime], or as JSON null when there is no date.
 */
internal class DateToTimeSerializer : JsonSerializer<Date> {
    override fun serialize(
        src: Date?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        // For example, a date one second past the epoch is written as 1000.
        return src?.time?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE
    }
}
