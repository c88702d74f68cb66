/*
 * Opens the share flow for audio files from an activity. The extension launches a coroutine in the
 * activity's lifecycle scope, which builds a share intent from the paths and starts it. A
 * top-level function delegates to the extension for callers outside Kotlin.
 */
package ai.moises.extension

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

internal class ShareAudioAction(
    private val owner: AppCompatActivity,
    private vararg val filesPaths: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shareAudioIntent = owner.getShareAudioIntent(*filesPaths)
        // When the intent builder returns null, no activity is started.
        shareAudioIntent?.let {
            owner.startActivity(it)
        }
    }
}

/** Opens the share sheet for the given audio files, from this activity's lifecycle scope. */
fun AppCompatActivity.shareAudioFiles(vararg filesPaths: String) =
    lifecycleScope.launch { ShareAudioAction(this@shareAudioFiles, *filesPaths).invoke(this) }

/**
 * Renamed on the JVM because the extension compiles to a static method with the same
 * activity-and-paths signature, which would otherwise clash.
 */
@JvmName("shareAudioFilesOf")
fun shareAudioFiles(activity: AppCompatActivity, vararg filesPaths: String) = activity.shareAudioFiles(*filesPaths)
