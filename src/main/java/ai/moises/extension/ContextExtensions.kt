/*
 * Turns audio file paths into a share chooser, optionally wrapped in a PendingIntent, and splits a
 * duration into localized minute and second strings. shareAudioPendingIntent runs
 * getShareAudioIntent on the IO dispatcher, and that function resolves each path through
 * getUriForMusicFile. getUriForMusicFile yields null for anything that is not an existing regular
 * file. When no path resolves, null travels back up and no PendingIntent is made.
 */
package ai.moises.extension

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import ai.moises.R
import ai.moises.utils.PermissionHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun Context.shareAudioPendingIntent(filesPaths: Array<String>): PendingIntent? = coroutineScope {
    val context = this@shareAudioPendingIntent
    // The elvis return leaves the whole scope with null, so no PendingIntent is created when no
    // file could be shared.
    val shareIntent = withContext(Dispatchers.IO) { context.getShareAudioIntent(*filesPaths) } ?: return@coroutineScope null

    // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added only
    // there.
    val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    else
        PendingIntent.FLAG_UPDATE_CURRENT

    // The request code is taken from the coroutine scope, not from the context
    PendingIntent.getActivity(
        context,
        this.hashCode(),
        shareIntent,
        flag
    )
}

internal suspend fun Context.getShareAudioIntent(vararg filePath: String): Intent? {
    // Paths that resolve to null are dropped: three paths with one missing give two Uris and a
    // multi-send intent.
    val filesUris = filePath.mapNotNull { path -> withContext(Dispatchers.IO) { getUriForMusicFile(path) } }
    if (filesUris.isEmpty())
        return null

    val filesUrisArray = filesUris.toTypedArray()

    val intent: Intent =
        if (filesUrisArray.size > 1) {
            val array: java.util.ArrayList<Uri> = java.util.ArrayList(filesUrisArray.asList())

            Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                type = "audio/*"
                putExtra(Intent.EXTRA_STREAM, array)
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
        } else {
            // Exactly one Uri remains here, since the empty case already returned and larger sizes
            // took the other branch.
            val singleUri: Uri = filesUrisArray.single()

            Intent(Intent.ACTION_SEND).apply {
                type = "audio/*"
                putExtra(Intent.EXTRA_STREAM, singleUri)
            }
        }

    return Intent.createChooser(intent, getString(R.string.share_with))
}

private suspend fun Context.getUriForMusicFile(filePath: String): Uri? {
    val file = File(filePath)
    return if (!file.exists() || !file.isFile)
        null
    else
        ai.moises.utils.FileUriProvider.getFileUri(this, file)
}

/** A duration read aloud in two parts: its whole minutes and its remaining seconds. */
fun formatDurationParts(durationMillis: Long, context: Context): Pair<String, String> {
    // Integer division truncates: 125900 ms gives 125 seconds, so 2 minutes and 5 seconds, and the
    // leftover milliseconds are lost.
    val totalSeconds = (durationMillis / 1000).toInt()
    val minutes = totalSeconds / 60
    val seconds = totalSeconds % 60
    return context.resources.getQuantityString(R.plurals.duration_minutes, minutes, minutes) to
        context.resources.getQuantityString(R.plurals.duration_seconds, seconds, seconds)
}
