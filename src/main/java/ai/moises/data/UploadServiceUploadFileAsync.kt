/*
 * Sends a local file as an HTTP PUT to a signed URL and reports upload progress. The public
 * extension moves the work onto the IO dispatcher and passes it to the scope-bound overload. That
 * overload builds the request body from the file's MIME type, the scope's cancellation check and
 * the callback, then runs the call through Firebase's monitored OkHttp execution. A non-successful
 * response becomes an exception.
 */
package ai.moises.data

import ai.moises.extension.getExtension
import android.webkit.MimeTypeMap
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/** Uploads this file to [signedUrl] on the IO dispatcher, reporting progress to [progressCallback]. */
suspend fun File.uploadFileAsync(progressCallback: (Int) -> Unit, signedUrl: String) {
    withContext(Dispatchers.IO) { uploadFileAsync(this@uploadFileAsync, progressCallback, signedUrl) }
}

internal suspend fun CoroutineScope.uploadFileAsync(
    file: File,
    progressCallback: (Int) -> Unit,
    signedUrl: String,
) {
    // Extensions with no known MIME type fall back to a generic binary type.
    val mimeType = (
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.getExtension().lowercase())
            ?: "application/octet-stream"
        ).toMediaTypeOrNull()

    // The check throws once this scope is cancelled.
    val progressRequestBody = FileRequestBody(file, mimeType, progressRequestBodyCancellationCheck(), progressCallback)

    val request = Request.Builder()
        .url(signedUrl)
        .put(progressRequestBody)
        .build()

    // A new client with fifteen-minute connect, read and write timeouts is built for every upload.
    val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.MINUTES)
        .readTimeout(15, TimeUnit.MINUTES)
        .writeTimeout(15, TimeUnit.MINUTES)
        .build()

    val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
    // Closes the response even when the status check throws.
    response.use {
        if (!response.isSuccessful) {
            throw Exception(response.message)
        }
    }
}
