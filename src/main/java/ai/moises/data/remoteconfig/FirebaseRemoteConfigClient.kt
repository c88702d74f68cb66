/*
 * Provides one process-wide Firebase Remote Config instance, seeded on first use with defaults
 * read from an XML resource, plus typed getters for two keys. The lazy block builds the instance,
 * and both the private delegate and getRemoteConfig read that same value, so whichever is touched
 * first pays for the XML parse. initWithTimeout sets the fetch timeout, fetches and activates
 * remote values, and only then sets initialized; before that the getters return the XML defaults.
 */
package ai.moises.data.remoteconfig

import ai.moises.R
import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.io.IOException
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.tasks.await
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object FirebaseRemoteConfigClient {
    /**
     * Runs once, on the first read of remoteConfig or getRemoteConfig.
     */
    private val remoteConfigLazy = lazy {
        val remoteConfig = FirebaseRemoteConfig.getInstance(FirebaseApp.getInstance())
        remoteConfig.apply {
            val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()

            // Load the default values from the XML resource.
            val xmlAsMap : Map<String, String> = getDefaultsMapFromXml(FirebaseApp.getInstance().applicationContext, R.xml.remote_config_defaults)

            // Building a JSONObject from the map acts as a check: if it throws, the catch yields
            // null and the ?.let below skips setDefaultsAsync, so no XML defaults are set.
            try {
                JSONObject(xmlAsMap)

            } catch (exception: JSONException) {
                // log error
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", exception)
                Tasks.forResult(null)
                null
            }?.let {
                remoteConfig.setDefaultsAsync(xmlAsMap)
            }

            // No builder options are set, so this requests the library's default settings until
            // setTimeout sends new ones.
            val configSettings = remoteConfigSettings.build()
            remoteConfig.setConfigSettingsAsync(configSettings)

        }
    }


    private val remoteConfig by remoteConfigLazy

    /** The instance set up above, for callers that read other keys. */
    @JvmName("remoteConfigInstance")
    fun getRemoteConfig(): FirebaseRemoteConfig = remoteConfigLazy.value

    /**
     * Becomes true only after fetchAndActivate completes in initWithTimeout; nothing here resets
     * it.
     */
    @JvmField
    var initialized = false

    val isNewMixerTutorial
        get() = remoteConfig.getBoolean("new_mixer_tutorial")

    val termsConditionsUrl
        get() = remoteConfig.getString("terms_conditions_url")

    /**
     * Any failure, including a fetch timeout, is rethrown after the fetch timeout is put back to
     * 60 seconds, leaving initialized false.
     */
    suspend fun initWithTimeout(timeoutInMilliseconds: Long) {
        try {
            setTimeout(timeoutInMilliseconds)
            remoteConfig.fetchAndActivate().await()
            initialized = true
        } catch (exception: Exception) {
            setTimeout(60000L)
            throw exception
        }
    }

    private fun setTimeout(timeout: Long) {
        // Milliseconds become whole seconds by truncating toward zero: 2500 gives 2, 999 gives 0,
        // -500 gives 0 and passes the check, while -1500 gives -1 and throws before any settings
        // are sent.
        val timeoutAsLong = (timeout / 1000.0F).toLong()
        remoteConfig.setConfigSettingsAsync(
                    FirebaseRemoteConfigSettings.Builder().apply {
                        if (timeoutAsLong < 0L) {
                            throw IllegalArgumentException(
                                String.format(
                                    "Fetch connection timeout has to be a non-negative number. %d is an invalid argument",
                                    timeoutAsLong
                                )
                            )
                        }
                        setFetchTimeoutInSeconds(timeoutAsLong)
                    }.build()
        )
    }

    /**
     * Flattens a map of parameter keys and values from XML file into a map and returns the
     * parsed XML as a Map.
     *
     * @return A map of key val pairs from XML file.
     */
    private fun getDefaultsMapFromXml(context: Context, xmlResourceId: Int): Map<String, String> {
        // Duplicate keys keep the last value; after a parse or read error the pairs collected so
        // far are still returned.
        val pairs = HashMap<String, String>()
        try {
            val xml = context.resources?.getXml(xmlResourceId) ?: run {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context "+
                    "while trying to set defaults from an XML.")
                return pairs
            }
            try {
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            var event = xml.eventType

            // Entry elements hold key and value children; text is stored only while a key or value
            // tag is open, and every end tag clears the current tag, so text after a closing tag
            // is ignored. For an entry with key a and value 1, the closing entry tag stores a
            // mapped to 1 and resets key and value; an entry missing either is logged and dropped.
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> tag = xml.name
                    XmlPullParser.END_TAG -> {
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                pairs[key] = value
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an "+
                                    "invalid key and/or value tag.")
                            }
                            key = null
                            value = null
                        }
                        tag = null
                    }
                    XmlPullParser.TEXT -> if (tag != null) {
                        when (tag) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w("FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML.")
                        }
                    }
                }
                event = xml.next()
            }
            } finally {
                xml.close()
            }
        } catch (exception: XmlPullParserException) {
            Log.e(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.",
                exception
            )
        } catch (exception: IOException) {
            Log.e(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.",
                exception
            )
        }

        return pairs
    }
}
