/*
 * Sets the receiver's dataStore, preferring encrypted storage and falling back in three steps. The
 * first attempt is wrapped in TokenPreferences. On failure, the preference file and the master key
 * entry are deleted and creation is tried again. On a second failure they are cleaned up once
 * more, ignoring that cleanup's own errors, and UnencryptedPreferences is used. Each non-blank
 * failure message is logged to Crashlytics.
 */
package ai.moises.data.sharedpreferences

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.security.KeyStore
import app.prefs.TokenPreferences

suspend fun EncryptedPreferences.initPreference(context: Context) {
    runCatching {
        createEncryptedSharedPreference(context)
    }.onSuccess {
        dataStore = TokenPreferences(it)
    }.onFailure { firstTryError ->
        firstTryError.message?.let {
            if (it.isNotBlank()) {
                FirebaseCrashlytics.getInstance().log(it)
            }
        }
        // Retry after removing the stored file and the master key
        runCatching {
            deletePreferencesFile(context)
            KeyStore.getInstance("AndroidKeyStore").run {
                // The AndroidKeyStore must be loaded, with no parameters, before an entry can be
                // deleted.
                load(null)
                deleteEntry(masterKeyAlias)
            }
            createEncryptedSharedPreference(context)
        }.onSuccess {
            // A null result on the retry also falls back to unencrypted storage.
            dataStore = it?.let(::TokenPreferences) ?: UnencryptedPreferences()
        }.onFailure { secondTryError ->
            secondTryError.message?.let {
                if (it.isNotBlank()) {
                    FirebaseCrashlytics.getInstance().log(it)
                }
            }
            runCatching {
                deletePreferencesFile(context)
                KeyStore.getInstance("AndroidKeyStore").run {
                    load(null)
                    deleteEntry(masterKeyAlias)
                }
            }
            dataStore = UnencryptedPreferences()
        }
    }
}
