/*
 * Gson factory whose create throws NullPointerException whenever it is given a type token.
 */
package ai.moises.utils

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * The class type parameter T is shadowed by create's own T.
 */
internal class SealedTypeAdapterFactory<T: Any> : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>?): TypeAdapter<T>? {
        // Only a missing type token yields no adapter
        if (type != null) {
            throw NullPointerException()
        }
        return null
    }

}
