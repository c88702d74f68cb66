/*
 * Turns a File into a content URI through the app's FileProvider, whose authority is the package
 * name plus ".provider". When the provider rejects the file, FileHelper.getAudioFileFromUri copies
 * it into the cache and the copy's URI is returned. The result is null if that fallback also
 * fails.
 */
package ai.moises.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileUriProvider {
    suspend fun getFileUri(context: Context, file: File): Uri? = withContext(Dispatchers.IO) {
        try {
            FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        } catch (e: IllegalArgumentException) {
            // The file is not shareable directly, so share a cached copy of it instead
            try {
                FileHelper.getAudioFileFromUri(
                    context = context,
                    uri = Uri.fromFile(file),
                    raiseError = false,
                )?.let { tempFile ->
                    FileProvider.getUriForFile(context, context.packageName + ".provider", tempFile)
                }
            } catch (e: IOException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
