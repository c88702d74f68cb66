/*
 * Builds the receiver's encrypted preference file. It first makes a master key under
 * masterKeyAlias with the AES256_GCM scheme, then opens EncryptedSharedPreferences named
 * preferenceFileName, with AES256_SIV for keys and AES256_GCM for values. The application context
 * is used so the result doesn't keep the caller's context.
 */
package ai.moises.data.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

@Suppress("DEPRECATION")
suspend fun EncryptedPreferences.createEncryptedSharedPreferenceBlock(context: Context): SharedPreferences {
    val applicationCtx = context.applicationContext
    val masterKey =
        MasterKey.Builder(applicationCtx, masterKeyAlias)
            .apply {
                setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            }
            .build()
    return EncryptedSharedPreferences.create(
        applicationCtx,
        preferenceFileName,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}
