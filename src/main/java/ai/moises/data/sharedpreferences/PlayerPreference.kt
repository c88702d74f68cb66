/*
 * Implements PlayerSettingsEditor by storing each PlayerSettings as JSON under a caller-given key
 * in a named private preferences file. Global settings are a fresh default instance on every call
 * and are never stored.
 */
package ai.moises.data.sharedpreferences

import ai.moises.data.model.PlayerSettings
import ai.moises.data.repository.playersettings.PlayerSettingsEditor
import ai.moises.extension.parseJson
import ai.moises.ui.MainApplication

import android.content.Context

import com.google.gson.Gson

class PlayerPreference(context: MainApplication, preferenceName: String) : PlayerSettingsEditor {

    private val sharedPreferences =
        context.getApplicationContext().getSharedPreferences(
            preferenceName,
            Context.MODE_PRIVATE
        )

    private val gson: Gson by lazy { Gson() }

    override fun getGlobalSettings(): PlayerSettings =
        PlayerSettings()

    /**
     * Returns null when nothing is stored under the key.
     */
    override fun getLocalSettings(key: String): PlayerSettings? =
        sharedPreferences.getString(
            key,
            null
        )?.let { settings ->
            settings.parseJson(PlayerSettings::class.java, gson)
        }

    override fun saveSettings(key: String, playerSettings: PlayerSettings) {
        val editor = sharedPreferences.edit()
        editor.putString(
            key,
            gson.toJson(playerSettings)
        )
        // commit writes to disk synchronously before returning, so the new value is persisted once
        // saveSettings ends.
        editor.commit()
    }

    /**
     * Removes every key in this preferences file, so all local settings are lost.
     */
    override fun clear() {
        sharedPreferences.edit().apply {
            clear()
        }.commit()
    }

    /**
     * Entries whose value isn't a String, or whose parse gives null, are left out. With nothing
     * left, the result is an empty map.
     */
    override suspend fun getAllSettings(): Map<String, PlayerSettings?> =
        (sharedPreferences.all?.mapNotNull { (key, value) ->
            ((value as? String)?.let { jsonSettings ->
                val playerSettings = jsonSettings.parseJson(PlayerSettings::class.java, gson)
                playerSettings?.let { nonNullablePlayerSettings ->
                    key to nonNullablePlayerSettings
                }
            })
        }
            ?.toMap())
            .orEmpty()
}
