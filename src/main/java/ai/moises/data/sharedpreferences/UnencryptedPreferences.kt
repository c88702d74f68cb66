package ai.moises.data.sharedpreferences

import app.prefs.PreferenceStore
import java.util.concurrent.ConcurrentHashMap

/**
 * The last fallback of EncryptedPreferences.initPreference when no encrypted store can be made:
 * values are kept in memory only, for as long as the process lives.
 */
class UnencryptedPreferences : PreferenceStore {
    private val values = ConcurrentHashMap<String, String>()

    override fun getString(key: String): String? = values[key]

    override fun putString(key: String, value: String) {
        values[key] = value
    }
}
