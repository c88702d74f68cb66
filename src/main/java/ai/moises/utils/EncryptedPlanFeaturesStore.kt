package ai.moises.utils

import android.content.Context
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.GeneralSecurityException
import org.json.JSONObject

/**
 * Opens and writes the encrypted "plan_features" file. Keys come from the Android keystore, with
 * the file keyset kept in shared preferences.
 */
class EncryptedPlanFeaturesStore(application: Context) {

    /**
     * A weak reference keeps this store from holding the application alive. Once it is collected,
     * openPlanFeaturesFile returns null.
     */
    private val applicationRef = WeakReference(application)

    fun openPlanFeaturesFile(): EncryptedFile? {
        val application = applicationRef.get() ?: return null

        val masterKey = MasterKey.Builder(application, "_androidx_security_master_key_")
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        val file = File(application.filesDir, "plan_features")
        // Keyset stored in shared preferences, protected by the Android keystore master key
        return EncryptedFile.Builder(
            application.applicationContext,
            file,
            masterKey,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB,
        ).setKeysetPrefName("__androidx_security_crypto_encrypted_file_pref__")
            .setKeysetAlias("__androidx_security_crypto_encrypted_file_keyset__")
            .build()
    }

    /**
     * Never overwrites: an existing file throws, so callers must delete it or pass a new file. The
     * file name is the associated data, so the content only decrypts under the same name.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    internal fun writeEncryptedJson(encryptedFile: EncryptedFile, data: JSONObject) {
        // Closing writes the final segment. Without it the file cannot be decrypted.
        encryptedFile.openFileOutput().use { it.write(data.toString().toByteArray()) }
    }
}
