/*
 * Builds a new Gson on every invoke, with TimeRegion decoded by TimeRegionLegacyDeserializer.
 * Because the object is a function type, callers write PlayerPreferenceGson().
 */
package ai.moises.data.sharedpreferences

import ai.moises.data.model.TimeRegion
import ai.moises.data.model.TimeRegionLegacyDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal object PlayerPreferenceGson : () -> Gson {
    override fun invoke() = GsonBuilder().also {
        it.registerTypeAdapter(TimeRegion::class.java, TimeRegionLegacyDeserializer())
    }.create()
}
