/*
 * Writes a RemoteSection as a JSON object with label, start and end fields, and turns a null
 * section into JSON null.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.remote.RemoteSection
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class RemoteSectionSerializer : JsonSerializer<RemoteSection> {
    override fun serialize(
        src: RemoteSection?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        if (src == null) return JsonNull.INSTANCE

        val jsonObject = JsonObject()

        // A null label is written as an explicit JSON null rather than left out.
        jsonObject.add("label", src.label?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)
        // Section times are in milliseconds and are written out in seconds
        jsonObject.add("start", JsonPrimitive(src.startTime / 1000f))
        // For example, an endTime of 1500 is written as 1.5; dividing by a float keeps the
        // fraction.
        jsonObject.add("end", JsonPrimitive(src.endTime / 1000f))

        return jsonObject
    }
}
