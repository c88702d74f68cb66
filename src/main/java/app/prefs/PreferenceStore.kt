package app.prefs

/**
 * A store of string values by key: getString gives null for a key never written.
 */
interface PreferenceStore {
    fun getString(key: String): String?

    fun putString(key: String, value: String)
}
