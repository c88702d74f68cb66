package ai.moises.data.model

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Writes a TrackType as its value and reads it back to the same type; a value no type has reads
 * as an Unknown type of that value.
 */
class TrackTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!TrackType::class.java.isAssignableFrom(type.rawType)) return null
        @Suppress("UNCHECKED_CAST")
        return TrackTypeAdapter as TypeAdapter<T>
    }

    private object TrackTypeAdapter : TypeAdapter<TrackType>() {
        override fun write(out: JsonWriter, value: TrackType?) {
            if (value == null) out.nullValue() else out.value(value.value)
        }

        override fun read(reader: JsonReader): TrackType? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            val value = reader.nextString()
            return TrackType.values().firstOrNull { it.value == value } ?: TrackType.Unknown(value)
        }
    }
}
