/*
 * Copies files between app storage, content URIs and shared public storage, and supplies the
 * mixer's label formatters. FileHelper.copyToPublicDirectory gets a readable URI from
 * FileUriProvider. It then opens a destination, either a MediaStore entry from
 * createMediaOutputStream or a unique file in the public folder, and pushes the bytes through the
 * private copyStream, which closes both streams itself. getAudioFileFromUri pulls content into a
 * cache subfolder with the same copier. InstallReferrerConnectionListener pairs an
 * install-referrer callback with pan or plain label formatting chosen by its kind, and its
 * companion holds simpler copy helpers whose MediaStore insert always targets the audio
 * collection.
 */
package ai.moises.utils

import ai.moises.analytics.AnalyticsUtils
import ai.moises.exception.SaveFileFailedException
import ai.moises.extension.closeQuietly
import ai.moises.extension.createUniqueFile
import ai.moises.extension.getFileName
import ai.moises.extension.randomizedName
import ai.moises.extension.tryDeleteRecursively
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ai.moises.R
import ai.moises.ui.common.LabelFormatter
import android.content.ContentResolver
import android.os.DeadObjectException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlin.math.roundToInt

internal object FileHelper {
    /** The pan and plain label formatters of the mixer's selectors. */
    val PAN_FORMATTER: InstallReferrerConnectionListener get() = InstallReferrerConnectionListener.PAN_FORMATTER
    /**
     * Both getters hand back the shared companion instances on every read, not new objects.
     */
    val DEFAULT_FORMATTER: InstallReferrerConnectionListener get() = InstallReferrerConnectionListener.DEFAULT_FORMATTER

    /**
     * Runs on the IO dispatcher and returns only after every byte was copied; any failure is
     * thrown, mostly as SaveFileFailedException. The input file's extension decides the MIME type
     * and, from Android Q on, the destination folder.
     */
    suspend fun copyToPublicDirectory(context: Context, inputFile: File): Unit = withContext(Dispatchers.IO) {
        var outputStream: OutputStream? = null
        var inputStream: InputStream? = null
        var outputFile: File? = null

        try {
            // The URI may point at a cached copy when FileProvider cannot share the file itself.
            val inputFileUri = FileUriProvider.getFileUri(context, inputFile)
                ?: throw SaveFileFailedException("Error to get input file Uri")
            inputStream = context.contentResolver.openInputStream(inputFileUri)
                ?: throw SaveFileFailedException("Error to create InputStream")

            val fileName = inputFile.name
            val fileMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(inputFile.extension)
            // Up to Android P everything goes to Downloads; later, audio MIME types go to Music,
            // video to DCIM, and unknown or other types to Downloads.
            val directory = when {
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.P -> Environment.DIRECTORY_DOWNLOADS
                fileMimeType?.contains("audio") == true -> Environment.DIRECTORY_MUSIC
                fileMimeType?.contains("video") == true -> Environment.DIRECTORY_DCIM
                else -> Environment.DIRECTORY_DOWNLOADS
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val mediaOutputStream = createMediaOutputStream(
                    context = context,
                    fileName = fileName,
                    directory = directory,
                    mimeType = fileMimeType,
                )
                // If the first insert yields no stream, a second attempt uses the randomized name;
                // if that is also null, the copy step below throws.
                outputStream = mediaOutputStream ?: createMediaOutputStream(
                    context = context,
                    fileName = inputFile.randomizedName(),
                    directory = directory,
                    mimeType = fileMimeType,
                )
            } else {
                // The pre-Q path writes straight to the public folder; the file is kept in
                // outputFile so that a failure can delete it.
                val file = File(Environment.getExternalStoragePublicDirectory(directory), fileName)
                outputFile = file.createUniqueFile()
                    ?: throw SaveFileFailedException("Error to create output file")
                outputStream = FileOutputStream(outputFile)
            }

            // copyStream is told not to throw, so a read or write error comes back as false and is
            // turned into SaveFileFailedException here.
            if (!(outputStream ?: throw SaveFileFailedException("Error to copy file"))
                    .copyStream(inputStream, raiseError = false)
            ) {
                throw SaveFileFailedException("Error to copy file")
            }
        } catch (throwable: Throwable) {
            // outputFile is set only on the pre-Q path, so only a partly written plain file is
            // deleted; the throwable is then rethrown unchanged.
            outputFile?.tryDeleteRecursively()
            throw throwable
        } finally {
            // copyStream already closes both streams after copying; these quiet closes cover
            // failures that happen before the copy starts.
            inputStream?.closeQuietly()
            outputStream?.closeQuietly()
        }
    }

    /**
     * A media-store entry for the file in [directory]. A name that is already taken gets the next
     * number, e.g. "song.mp3" with 2 matches becomes "song (3).mp3". Null when the insert fails.
     */
    fun createMediaOutputStream(context: Context, fileName: String, directory: String, mimeType: String?): OutputStream? {
        val contentResolver = context.contentResolver
        // DCIM maps to the video collection and Downloads to the downloads collection on Q and
        // later; every other folder, and Downloads before Q, maps to the audio collection.
        val uri = when {
            directory == Environment.DIRECTORY_DCIM -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            directory == Environment.DIRECTORY_DOWNLOADS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                MediaStore.Downloads.EXTERNAL_CONTENT_URI
            else -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }
        // The base name is the text before the last dot, or the whole name when there is no dot,
        // e.g. "song.mp3" gives "song" and "track" stays "track".
        val baseName = fileName.substringBeforeLast('.', fileName)
        // Counts entries in the chosen collection whose display name starts with the base name, so
        // for "song.mp3" both "song.mp3" and "songbook.mp3" match; a null cursor counts as 0.
        val count = contentResolver.query(uri, arrayOf("_display_name"), "_display_name LIKE ?", arrayOf("$baseName%"), null)
            ?.use { it.count } ?: 0
        // A name without an extension gets a numbered name without one.
        val extension = fileName.substringAfterLast('.', "").takeUnless { it.isBlank() }?.let { ".$it" } ?: ""
        // Example: "song.mp3" with count 0 keeps its name, and "track" with count 1 becomes "track
        // (2)".
        val name = if (count != 0) "$baseName (${count + 1})$extension" else fileName
        val values = ContentValues().apply {
            put("_display_name", name)
            put("mime_type", mimeType)
            put("relative_path", directory)
        }
        return contentResolver.insert(uri, values)?.let { contentResolver.openOutputStream(it) }
    }

    /**
     * Copies the content at uri into cacheDir/AppTmp under the URI's reported file name and
     * returns the new file. It returns null when the name is unknown, the stream cannot be opened
     * or the copy fails. With raiseError set, exceptions from any step propagate instead of being
     * logged.
     */
    suspend fun getAudioFileFromUri(context: Context, uri: Uri, raiseError: Boolean): File? =
        withContext(Dispatchers.IO) {
            try {
                val audioDirectory = File(context.cacheDir, "AppTmp")
                if (!audioDirectory.exists()) {
                    audioDirectory.mkdirs()
                }
                // File(it).name keeps only the last path component of the reported name, e.g.
                // "a/b/song.mp3" becomes "song.mp3".
                val audioFileName = uri.getFileName(context)?.let { File(it).name } ?: return@withContext null
                val targetFile = File(audioDirectory, audioFileName)
                // Rejects names that do not resolve directly inside AppTmp, such as "..", which
                // resolves to the cache directory one level above.
                if (targetFile.canonicalFile.parentFile != audioDirectory.canonicalFile) {
                    return@withContext null
                }
                val inputStream = context.contentResolver.openInputStream(uri) ?: return@withContext null
                // The copy goes to the file createUniqueFile returns, which is the one handed back
                // on success.
                val outFile = targetFile.createUniqueFile()
                val audioFileInputStream = FileOutputStream(outFile)

                return@withContext if (audioFileInputStream.copyStream(inputStream, raiseError)) outFile else null
            } catch (e: Exception) {
                // Without raiseError the exception is only logged through AnalyticsUtils, and
                // control falls through to the null result below.
                if (raiseError) { throw e } else { AnalyticsUtils.logThrowable("getInstance(...)", e) }
            }

            null
        }

    /**
     * Copies in 1024-byte chunks until read reports end of stream, then closes both streams
     * whether or not the copy failed. It returns true only if no exception occurred; with
     * raiseError the captured exception is rethrown after closing.
     */
    private suspend fun OutputStream.copyStream(inputStream: InputStream, raiseError: Boolean): Boolean =
        withContext(Dispatchers.IO) {
            val exception = kotlin.runCatching {
                val buffer = ByteArray(1024)
                var len: Int
                while (inputStream.read(buffer).also { len = it } > 0) {
                    this@copyStream.write(buffer, 0, len)
                }
            }.exceptionOrNull()
            this@copyStream.closeQuietly()
            inputStream.closeQuietly()
            exception?.let {
                if (raiseError) throw it
            }
            exception == null
        }
}

/**
 * Plays two roles keyed by kind: an install-referrer state listener, and a LabelFormatter in which
 * kind 1 formats pan values and any other kind prints the rounded value.
 */
internal class InstallReferrerConnectionListener(private val kind: Int) : LabelFormatter, InstallReferrerStateListener {

    public override fun onInstallReferrerServiceDisconnected(): Unit {
    }

    /**
     * Only an OK response saves the referrer data and ends the client's connection; a
     * DeadObjectException from either call is swallowed, and other responses do nothing.
     */
    public override fun onInstallReferrerSetupFinished(responseCode: Int): Unit {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                InstallReferrerParser.saveInstallationInfo()
                InstallReferrerParser.installReferrerClient?.endConnection()
            } catch (deadObjectException: DeadObjectException) {}
        }
    }

    /**
     * For kind 1, 0 maps to -100, 50 to 0 and 100 to 100; other kinds print the value rounded,
     * e.g. 42.6 gives "43".
     */
    public override fun formatLabel(f: Float): String = when (kind) {
        // Maps x = f rounded through -100 + 200·x/100. Example: x = 25 gives -100 + 50 = -50
        // before the final rounding.
        1 -> (-100 + (200 * f.roundToInt()).toFloat() / 100).roundToInt().toString()
        else -> f.roundToInt().toString()
    }

    public override fun formatValue(f: Float): String = when (kind) {
        // Example: f = 75 gives -100 + 150 = 50, shown as "50". Exactly 50 shows "L & R" instead
        // of "0", while 50.2 fails the exact test, rounds to 50 and shows "0".
        1 -> if (f == 50.0f) {
            "L & R"
        } else {
            (-100 + (200 * f.roundToInt()).toFloat() / 100).roundToInt().toString()
        }
        else -> f.roundToInt().toString()
    }

    /**
     * Compares the unrounded value, so for kind 1 even 50.2 gets the right thumb and only exactly
     * 50 gets none; other kinds never get a thumb.
     */
    public override fun toIndex(f: Float): Int? = when (kind) {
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

        public val PAN_FORMATTER: InstallReferrerConnectionListener = InstallReferrerConnectionListener(1)
        public val DEFAULT_FORMATTER: InstallReferrerConnectionListener = InstallReferrerConnectionListener(2)

        public suspend fun getAudioFileFromUri(context: Context, uri: Uri, copyLocally: Boolean): Any? {
            return withContext(Dispatchers.IO) {
                val path: String? = uri.path
                if (!copyLocally && uri.scheme == "file" && path != null) {
                    File(path)
                } else {
                    val name: String = uri.lastPathSegment?.substringAfterLast('/') ?: return@withContext null
                    val target = File(context.cacheDir, name)
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        target.outputStream().use { output -> input.copyTo(output) }
                        target
                    }
                }
            }
        }

        /**
         * Writes into the Music folder with no MIME type; if no output stream can be made, the
         * call returns without copying or raising.
         */
        public suspend fun copyToPublicDirectory(context: Context, file: File): Unit {
            withContext(Dispatchers.IO) {
                createMediaOutputStream(context, file.name, Environment.DIRECTORY_MUSIC, null)?.use { output ->
                    file.inputStream().use { input -> input.copyTo(output) }
                }
            }
        }

        /**
         * This variant always inserts into the audio collection, whatever outputDirectoryType
         * says; that value only sets relative_path.
         */
        public fun createMediaOutputStream(context: Context, fileName: String, outputDirectoryType: String, mimeType: String?): OutputStream? {
            val file: String
            val contentResolver: ContentResolver = context.contentResolver
            val uri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            var count: Int = 0

            // The LIKE pattern is built from the name before its last dot, or the whole name if
            // there is none, followed by "%".
            contentResolver.query(
                uri,
                arrayOf("_display_name"),
                "_display_name LIKE ?",
                arrayOf(AnalyticsUtils.concatTwo(fileName.substringBeforeLast('.'), "%")),
                null
            )?.use {
                count = it.count
            }

            var replacementFileName: String = fileName
            if (count != 0) {
                replacementFileName = fileName.substringBeforeLast('.')
            }
            val split: String = fileName.substringAfterLast('.', "")
            // A blank split text gives the numbered name no extension part.
            val extension: String? = if (split.isBlank()) {
                null
            } else {
                split
            }
            var dotPrefixedSplit: String = ""

            if (extension != null) {
                dotPrefixedSplit = "." + extension
            }

            // Example: "song.mp3" with count 1 becomes "song (2).mp3"; a count of 0 keeps the
            // given name.
            if (count != 0) {
                count++
                file = "$replacementFileName ($count)$dotPrefixedSplit"
            } else {
                file = fileName
            }

            val contentValues: ContentValues = ContentValues()
            contentValues.put("_display_name", file)
            contentValues.put("mime_type", mimeType)
            contentValues.put("relative_path", outputDirectoryType)

            val insert: Uri? = contentResolver.insert(
                uri,
                contentValues
            )
            // Null when the insert returns no URI.
            return if (insert != null) {
                contentResolver.openOutputStream(insert)
            } else {
                null
            }
        }
    }
}
