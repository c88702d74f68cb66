package ai.moises.ui

import ai.moises.utils.FileHelper
import android.content.Intent
import android.net.Uri
import java.io.File

/**
 * A null file leaves the shared file unset, but the stream extra is still removed.
 */
internal suspend fun checkShareIntentFile(activity: MainActivity, uri: Uri, intent: Intent) {
    val file: File? = FileHelper.getAudioFileFromUri(activity, uri, false)
    if (file != null) {
        activity.mainViewModel.sharedFile.value = file
    }
    // The shared stream is consumed once, so it is not handled again
    intent.removeExtra("android.intent.extra.STREAM")
}
