/*
 * A single Gson, created on first access and then reused, with TrackTypeAdapterFactory registered.
 */
package ai.moises.data.sharedpreferences

import ai.moises.data.model.TrackTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal val MixerStateSharedPreferencesGson: Gson by lazy {
    GsonBuilder()
        .registerTypeAdapterFactory(TrackTypeAdapterFactory())
        .create()
}
