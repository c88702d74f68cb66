package ai.moises.utils

import ai.moises.R
import ai.moises.analytics.AnalyticsUtils
import ai.moises.ui.common.LabelFormatter
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.DeadObjectException
import android.os.Environment
import android.provider.MediaStore
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import java.io.File
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kind 1 formats pan values; any other kind formats plain values. The same class also listens for
 * install-referrer setup.
 */
internal class FileHelper(private val kind: Int) : LabelFormatter, InstallReferrerStateListener {

    public override fun onInstallReferrerServiceDisconnected(): Unit {
    }

    public override fun onInstallReferrerSetupFinished(responseCode: Int): Unit {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                // Info is saved and the connection closed only on OK; a DeadObjectException from
                // the referrer service is swallowed.
                InstallReferrerParser.saveInstallationInfo()
                InstallReferrerParser.installReferrerClient?.endConnection()
            } catch (deadObjectException: DeadObjectException) {}
        }
    }

    public override fun formatLabel(f: Float): String = when (kind) {
        // Maps x = Lc.c_2.c(f) through -100 + 200·x/100. Example: x = 25 gives -100 + 50 = -50
        // before the final Lc.c_2.c.
        1 -> Lc.c_2.c(-100 + (200 * Lc.c_2.c(f)).toFloat() / 100).toString()
        else -> Lc.c_2.c(f).toString()
    }

    public override fun formatValue(f: Float): String = when (kind) {
        // The exact centre reads "L & R" rather than a number.
        1 -> if (f == 50.0f) {
            "L & R"
        } else {
            Lc.c_2.c(-100 + (200 * Lc.c_2.c(f)).toFloat() / 100).toString()
        }
        else -> Lc.c_2.c(f).toString()
    }

    public override fun toIndex(f: Float): Int? = when (kind) {
        // The thumb drawable shows which side of centre the value is on; the centre and non-pan
        // kinds get no drawable.
        1 -> if (f > 50.0f) {
            R.drawable.pan_right_thumb
        } else if (f < 50.0f) {
            R.drawable.pan_left_thumb
        } else {
            null
        }
        else -> null
    }

    public companion object {

        public val PAN_FORMATTER: FileHelper = FileHelper(1)
        public val DEFAULT_FORMATTER: FileHelper = FileHelper(2)

        public suspend fun getAudioFileFromUri(context: Context, uri: Uri, copyLocally: Boolean): Any? {
            return withContext(Dispatchers.c) {
                val path: String? = uri.path
                // A file URI is used in place unless a copy is requested; anything else is
                // streamed into cacheDir under its last path segment, overwriting an earlier copy
                // with that name.
                if (!copyLocally && uri.scheme == "file" && path != null) {
                    File(path)
                } else {
                    // Returns null when the URI has no last segment; a null input stream also
                    // yields null.
                    val name: String = uri.lastPathSegment?.substringAfterLast('/') ?: return@withContext null
                    val target = File(context.cacheDir, name)
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        target.outputStream().use { output -> input.copyTo(output) }
                        target
                    }
                }
            }
        }

        public suspend fun copyToPublicDirectory(context: Context, file: File): Unit {
            withContext(Dispatchers.c) {
                // When no media entry can be created, nothing is copied and no error is raised.
                createMediaOutputStream(context, file.name, Environment.DIRECTORY_MUSIC, null)?.use { output ->
                    file.inputStream().use { input -> input.copyTo(output) }
                }
            }
        }
    }
}
