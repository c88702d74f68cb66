/*
 * Holds the base for preference stores whose backing store is set up in the background. The
 * constructor starts a coroutine on its own IO scope to fill dataStore, so the constructor returns
 * before that work is done and readers may find dataStore null until it completes. Calling cancel
 * stops that scope, including any setup still running.
 */
package ai.moises.data.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import cancellation.Cancellable
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prefs.PreferenceStore
import ai.moises.data.sharedpreferences.initPreference as initPreferenceWithFallback

abstract class EncryptedPreferences(
    context: Context,
    internal val preferenceFileName: String
) : Cancellable {

    /**
     * Volatile so a value written from the IO coroutine is seen by other threads; only code in the
     * same module can assign it.
     */
    @Volatile
    var dataStore: PreferenceStore? = null
        internal set

    /**
     * SupervisorJob keeps one failed child from cancelling the scope; once cancel runs, this scope
     * accepts no new work.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * For example, a file name of "user" gives the alias "user_masterKeyAlias".
     */
    internal val masterKeyAlias = "${preferenceFileName}_masterKeyAlias"

    init {
        initPreference(context)
    }

    private fun initPreference(context: Context) {
        if (dataStore == null) {
            scope.launch {
                initPreferenceWithFallback(context)
            }
        }
    }

    suspend fun createEncryptedSharedPreference(context: Context): SharedPreferences {
        return withContext(Dispatchers.IO) {
            createEncryptedSharedPreferenceBlock(context)
        }
    }

    fun deletePreferencesFile(context: Context) {
        val parent = context.filesDir.parent ?: return
        // Builds the path from the parent of filesDir, for example "/data/data/pkg" plus
        // "/shared_prefs/" plus "user" plus ".xml"; if that parent is null the method returns
        // without doing anything.
        val file = File("$parent$PREF_SYSTEM_FOLDER$preferenceFileName$PREFS_FILE_SUFFIX")
        if (file.exists()) {
            file.delete()
        }
    }

    override fun cancel() {
        scope.cancel()
    }

    companion object {
        private const val PREFS_FILE_SUFFIX = ".xml"
        private const val PREF_SYSTEM_FOLDER = "/shared_prefs/"
    }
}
