// Library roles of EncryptedPlanFeaturesStore, kept apart unchanged: androidx.security's EncryptedFile
// builder and its encrypting stream inlined (Tink keyset manager, master key spec), which the
// library provides itself (EncryptedPlanFeaturesStore calls EncryptedFile now), so this file stays
// out of the build (tools/not-compiling.txt).
package ai.moises.utils

import android.content.Context
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import androidx.security.crypto.b_2
import cryptoconfig.CryptoConfig
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import keysetbuilder.ExportOptionSelectorBinding
import masterkey.PlaylistItemBinding
import org.json.JSONObject
import streaming.EncryptedFileSpec
import app.util.TaggedHolder

/**
 * Opens and writes the encrypted "plan_features" file. Keys come from the Android keystore, with
 * the file keyset kept in shared preferences.
 */
internal class EncryptedPlanFeaturesStore(application: Context) {

    /**
     * A weak reference keeps this store from holding the application alive. Once it is collected,
     * openPlanFeaturesFile returns null.
     */
    private val applicationRef = WeakReference(application)

    fun openPlanFeaturesFile(): TaggedHolder? {
        val application = applicationRef.get() ?: return null

        val keyGenParameterSpecBuilder =
            PlaylistItemBinding(application, "_androidx_security_master_key_").apply {
                setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            }
        val masterKey = keyGenParameterSpecBuilder.build()

        val context = application
        val file = File(context.filesDir, "plan_features")
        val fileEncryptionScheme = EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        val applicationContext = context.applicationContext
        // Registers the crypto primitives. This has to run before the keyset is built and the
        // primitive is taken from its handle.
        CryptoConfig.register()

        // Keyset stored in shared preferences, protected by the Android keystore master key
        val keysetManagerBuilder = ExportOptionSelectorBinding()
        keysetManagerBuilder.keyTemplate = fileEncryptionScheme.keyTemplate
        keysetManagerBuilder.withSharedPref(
            applicationContext,
            "__androidx_security_crypto_encrypted_file_keyset__",
            "__androidx_security_crypto_encrypted_file_pref__"
        )
        // Binds the keyset's protection to the master key alias built above.
        keysetManagerBuilder.withMasterKeyUri("android-keystore://" + masterKey.keyAlias)
        val keysetManager = keysetManagerBuilder.build()
        // Keyset access is serialized on the manager instance.
        val keysetHandle = synchronized(keysetManager) { keysetManager.manager.keysetHandle() }
        val streamingAead = keysetHandle.p(EncryptedFileSpec::class.java)
        return TaggedHolder(24, file, streamingAead)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    internal fun writeEncryptedJson(encryptedFile: TaggedHolder, data: JSONObject) {
        val jsonContent = data.toString()
        val file = encryptedFile.primary as File

        // Never overwrites. An existing file throws, so callers must delete it or pass a new file.
        if (file.exists()) {
            throw IOException("output file already exists, please use a new file: " + file.name)
        }

        // 1. Use file descriptor of file for writing
        val fileOutputStream = FileOutputStream(file)

        // 2. Wrap stream with StreamingAead encryption
        val primitive = encryptedFile.secondary as EncryptedFileSpec
        // The file name is the associated data, so the content only decrypts under the same name.
        // Renaming the file breaks decryption.
        val encryptedOutputStream = primitive.openEncryptingStream(
            fileOutputStream,
            file.name.toByteArray(StandardCharsets.UTF_8)
        )

        // 3. Write plaintext
        val encryptedFileOutputStream =
            b_2(fileOutputStream.fd, encryptedOutputStream)

        encryptedFileOutputStream.write(jsonContent.toByteArray())
        // Closing writes the final segment. Without it the file cannot be decrypted.
        encryptedFileOutputStream.close()
    }
}
