/*
 * Converts the schema's custom scalars between GraphQL JSON and Kotlin values: Date as UTC text
 * with milliseconds, and JSON objects as org.json JSONObject. Reading walks the token stream
 * recursively into plain maps, lists and scalars before wrapping them. Writing unwraps JSONObject
 * trees back into plain values for AnyAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

/** The adapters of the schema's custom scalars: Date (ISO text) and JSON / JSONObject. */
object ScalarAdapters {
    /**
     * The pattern has no offset field, so both directions fix the formatter to UTC. Text without
     * the milliseconds part makes parse throw ParseException.
     */
    private const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS"

    object DateAdapter : Adapter<Date> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Date {
            val text = reader.nextString()!!
            return SimpleDateFormat(DATE_PATTERN, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text)!!
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Date) {
            writer.value(SimpleDateFormat(DATE_PATTERN, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(value))
        }
    }

    object JsonAdapter : Adapter<JSONObject> {
        /**
         * The cast throws ClassCastException when the scalar's top-level value is not a JSON
         * object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONObject =
            JSONObject(readTree(reader) as Map<*, *>)

        // The app's readers of these objects take a whole number as Long and any other as Double.
        private fun readTree(reader: JsonReader): Any? = when (reader.peek()) {
            JsonReader.Token.BEGIN_OBJECT -> reader.beginObject().let {
                // Keys keep their order in the map, and a repeated key keeps its last value.
                buildMap { while (reader.hasNext()) put(reader.nextName(), readTree(reader)) }.also { reader.endObject() }
            }
            JsonReader.Token.BEGIN_ARRAY -> reader.beginArray().let {
                buildList { while (reader.hasNext()) add(readTree(reader)) }.also { reader.endArray() }
            }
            // LONG is checked before NUMBER, so 3 stays 3L while 3.5 becomes a Double.
            JsonReader.Token.LONG -> reader.nextLong()
            JsonReader.Token.NUMBER -> reader.nextDouble()
            JsonReader.Token.BOOLEAN -> reader.nextBoolean()
            JsonReader.Token.NULL -> reader.nextNull()
            else -> reader.nextString()
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JSONObject) {
            // toPlain of a JSONObject is always a map, so the non-null assertion holds.
            AnyAdapter.toJson(writer, customScalarAdapters, toPlain(value)!!)
        }

        private fun toPlain(value: Any?): Any? = when (value) {
            is JSONObject -> value.keys().asSequence().associateWith { toPlain(value.opt(it)) }
            is JSONArray -> (0 until value.length()).map { toPlain(value.opt(it)) }
            // The JSONObject.NULL marker becomes Kotlin null, so it is written as JSON null.
            JSONObject.NULL -> null
            else -> value
        }
    }
}
