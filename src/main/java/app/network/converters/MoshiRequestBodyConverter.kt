/*
 * Turns any value into a JSON request body for Retrofit. The given Moshi adapter writes the value
 * into an in-memory buffer, and the buffer's bytes become an OkHttp body tagged as UTF-8 JSON.
 */
package app.network.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

class MoshiRequestBodyConverter(val adapter: JsonAdapter<Any>) :
    Converter<Any, RequestBody> {

    companion object {
        val mediaType: MediaType = "application/json; charset=UTF-8".toMediaType()
    }

    override fun convert(value: Any): RequestBody {
        val buffer = Buffer()
        val writer = JsonWriter.of(buffer)
        adapter.toJson(writer, value)
        // readByteString drains the buffer, and each call creates its own buffer and writer.
        return buffer.readByteString().toRequestBody(mediaType)
    }
}
