/*
 * Gson type adapter for any value. write reads the value's simple class name, and both write and
 * read then throw NullPointerException.
 */
package ai.moises.utils

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

internal class SealedTypeAdapter : TypeAdapter<Any>() {

    override fun write(writer: JsonWriter, value: Any) {
        value::class.simpleName!!
        throw NullPointerException()
    }

    override fun read(reader: JsonReader): Any {
        throw NullPointerException()
    }

}
