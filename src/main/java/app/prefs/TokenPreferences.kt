/*
 * Exposes one SharedPreferences file as a string store. The no-argument constructor opens the
 * Facebook SDK's access token file, and the two-argument one picks one of two app files by a type
 * code.
 */
package app.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.facebook.FacebookSdk

class TokenPreferences(
    val preferences: SharedPreferences
) : PreferenceStore {
    /**
     * The context comes from the Facebook SDK, so the SDK must be able to supply one when this
     * constructor runs.
     */
    constructor() : this(
        FacebookSdk.getApplicationContext().getSharedPreferences(
            "com.facebook.AccessTokenManager.SharedPreferences",
            Context.MODE_PRIVATE
        )
    )

    // 2 opens the setlist notification count store, any other value the device install store
    constructor(mainApplication: Application, type: Int) : this(
        when(type) {
            2 -> mainApplication.applicationContext.getSharedPreferences("request_setlist_notification_count_preference", Context.MODE_PRIVATE)
            else -> mainApplication.getSharedPreferences("device_install_pref", Context.MODE_PRIVATE)
        }
    )

    /**
     * A missing key returns null, because null is the default passed.
     */
    override fun getString(key: String): String? = preferences.getString(key, null)

    override fun putString(key: String, value: String) {
        with(preferences.edit()) {
            putString(key, value)
            // apply() updates memory at once and writes to disk in the background, so a read right
            // after sees the new value.
            apply()
        }
    }
}
