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

internal object FileHelper {
    suspend fun copyToPublicDirectory(context: Context, inputFile: File): Unit = withContext(Dispatchers.IO) {
        var outputStream: OutputStream? = null
        var inputStream: InputStream? = null
        var outputFile: File? = null

        try {
            val inputFileUri = FileUriProvider.getFileUri(context, inputFile)
                ?: throw SaveFileFailedException("Error to get input file Uri")
            inputStream = context.contentResolver.openInputStream(inputFileUri)
                ?: throw SaveFileFailedException("Error to create InputStream")

            val fileName = inputFile.name
            val fileMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(inputFile.extension)
            val directory = when {
                // On API 28 and below every file goes to Downloads, whatever its MIME type.
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.P -> Environment.DIRECTORY_DOWNLOADS
                fileMimeType?.contains("audio") == true -> Environment.DIRECTORY_MUSIC
                fileMimeType?.contains("video") == true -> Environment.DIRECTORY_DCIM
                else -> Environment.DIRECTORY_DOWNLOADS
            }

            // From API 29 the file is written through the media store. Older versions write
            // directly into the public directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val mediaOutputStream = createMediaOutputStream(
                    context = context,
                    fileName = fileName,
                    directory = directory,
                    mimeType = fileMimeType,
                )
                // A null stream from the first attempt is retried once under a randomized name. A
                // second null fails at the copy step below.
                outputStream = mediaOutputStream ?: createMediaOutputStream(
                    context = context,
                    fileName = inputFile.randomizedName(),
                    directory = directory,
                    mimeType = fileMimeType,
                )
            } else {
                // createUniqueFile picks a free name here, so an existing file is never
                // overwritten. A null result aborts the save.
                val file = File(Environment.getExternalStoragePublicDirectory(directory), fileName)
                outputFile = file.createUniqueFile()
                    ?: throw SaveFileFailedException("Error to create output file")
                outputStream = FileOutputStream(outputFile)
            }

            // Either a missing stream or a copy that failed without throwing surfaces as
            // SaveFileFailedException.
            if (!(outputStream ?: throw SaveFileFailedException("Error to copy file"))
                    .copyStream(inputStream, raiseError = false)
            ) {
                throw SaveFileFailedException("Error to copy file")
            }
        } catch (throwable: Throwable) {
            // Only the pre-Q branch sets outputFile, so only that partial file is removed on
            // failure.
            outputFile?.tryDeleteRecursively()
            throw throwable
        } finally {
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
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val baseName = fileName.substringBeforeLast('.', fileName)
        val count = contentResolver.query(uri, arrayOf("_display_name"), "_display_name LIKE ?", arrayOf("$baseName%"), null)
            ?.use { it.count } ?: 0
        // A name without an extension gets a numbered name without one.
        val extension = fileName.substringAfterLast('.', "").takeUnless { it.isBlank() }?.let { ".$it" } ?: ""
        val name = if (count != 0) "$baseName (${count + 1})$extension" else fileName
        val values = ContentValues().apply {
            put("_display_name", name)
            put("mime_type", mimeType)
            put("relative_path", directory)
        }
        return contentResolver.insert(uri, values)?.let { contentResolver.openOutputStream(it) }
    }

    suspend fun getAudioFileFromUri(context: Context, uri: Uri, raiseError: Boolean): File? =
        withContext(Dispatchers.IO) {
            try {
                // A provider that yields no stream returns null even when raiseError is true.
                val inputStream = context.contentResolver.openInputStream(uri) ?: return@withContext null
                val audioDirectory = File(context.cacheDir, "AppTmp")
                if (!audioDirectory.exists()) {
                    audioDirectory.mkdirs()
                }
                // File(it).name keeps only the last path segment of the provider-supplied name.
                val audioFileName = uri.getFileName(context)?.let { File(it).name } ?: return@withContext null
                val targetFile = File(audioDirectory, audioFileName)
                // Rejects names such as ".." whose resolved path would leave AppTmp.
                if (targetFile.canonicalFile.parentFile != audioDirectory.canonicalFile) {
                    return@withContext null
                }
                val outFile = targetFile.createUniqueFile()
                val audioFileInputStream = FileOutputStream(outFile)

                return@withContext if (audioFileInputStream.copyStream(inputStream, raiseError)) outFile else null
            } catch (e: Exception) {
                // With raiseError false, failures are logged and the function falls through to
                // return null.
                if (raiseError) { throw e } else { AnalyticsUtils.logThrowable("getInstance(...)", e) }
            }

            null
        }

    private suspend fun OutputStream.copyStream(inputStream: InputStream, raiseError: Boolean): Boolean =
        withContext(Dispatchers.IO) {
            val exception = kotlin.runCatching {
                val buffer = ByteArray(1024)
                var len: Int
                // read returns -1 at end of stream, which ends the loop.
                while (inputStream.read(buffer).also { len = it } > 0) {
                    this@copyStream.write(buffer, 0, len)
                }
            }.exceptionOrNull()
            // Both streams are closed whether or not the copy failed, so callers must not reuse
            // them.
            this@copyStream.closeQuietly()
            inputStream.closeQuietly()
            exception?.let {
                if (raiseError) throw it
            }
            exception == null
        }
}
