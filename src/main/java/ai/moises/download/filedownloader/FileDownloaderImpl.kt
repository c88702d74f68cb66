/*
 * Downloads a URL into a file and emits progress as a Flow of fractions of the reported content
 * length. The body goes into a sibling file named after the destination plus ".tmp", which is
 * renamed to the destination name only after the whole transfer succeeds. createConnection adds
 * the user token, openConnection requires HTTP 200 and always disconnects, and downloadStream
 * copies the bytes on the injected dispatcher. Any exception closes the flow with that error, and
 * the temporary file is then deleted.
 */
package ai.moises.download.filedownloader

import ai.moises.analytics.AnalyticsUtils
import ai.moises.domain.interactor.usertoken.UserTokenInteractor
import ai.moises.extension.deleteIfExists
import ai.moises.extension.renameIfNotExists
import java.io.BufferedInputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.CoroutineDispatcher

class FileDownloaderImpl(
    private val dispatcher: CoroutineDispatcher,
    private val userTokenProvider: UserTokenInteractor?
) : FileDownloadCallback {

    override fun downloadFileFromUrl(
        destination: File,
        url: String
    ): Flow<Float> = callbackFlow {
        var tempFile: File? = null
        try {
            tempFile = getTempFile(destination = destination)
            // A null result means the URL did not open an HTTP connection.
            val connection = createConnection(url) ?: throw IllegalStateException("Error to connect")
            openConnection(connection) {
                downloadStream(
                    connection = it,
                    destination = tempFile,
                    progressCallback = { progress ->
                        this@callbackFlow.trySend(progress)
                    }
                )
            }

            renameTempFile(tempFile)
            // Closing with null completes the flow normally; close(ex) below ends it with the
            // exception instead.
            close(null)
        } catch (ex: Exception) {
            close(ex)
        } finally {
            // The temporary file is removed in every case; after a successful rename it is already gone
            runCatching {
                tempFile?.deleteIfExists()
            }
        }

        // callbackFlow requires awaitClose; the channel is already closed here, so it returns at
        // once.
        awaitClose()
    }

    private fun createConnection(url: String): HttpURLConnection? {
        return (URL(url).openConnection() as? HttpURLConnection)?.apply {
            val accessToken = userTokenProvider?.getCurrentUserToken().orEmpty()
            // The token is sent as the bare header value, with no scheme prefix.
            setRequestProperty("Authorization", accessToken)
        }
    }

    private suspend fun openConnection(
        connection: HttpURLConnection,
        block: suspend (connection: HttpURLConnection) -> Unit
    ) {
        return try {
            connection.connect()
            // Any code other than 200, including other 2xx codes, fails here, and the finally
            // block still disconnects.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IllegalStateException("HTTP error code: ${connection.responseCode}")
            block(connection)
        } finally {
            connection.disconnect()
        }
    }

    private fun getTempFile(destination: File): File {
        val filepath = destination.parentFile
        val tempfilename = AnalyticsUtils.concatTwo(destination.name, ".tmp")
        val tempFile = File(filepath, tempfilename)
        // An existing temp file is reused, but outputStream() truncates it, so the download
        // restarts from byte zero.
        if (tempFile.exists()) return tempFile

        tempFile.parentFile?.mkdirs()
        tempFile.createNewFile()

        return tempFile
    }

    private fun renameTempFile(tempFile: File) {
        // For example, "song.mp3.tmp" becomes "song.mp3".
        val desiredFilename = tempFile.name.replace(".tmp", "")
        tempFile.renameIfNotExists(desiredFilename)
    }

    private suspend fun downloadStream(
        connection: HttpURLConnection,
        destination: File,
        progressCallback: suspend (Float) -> Unit
    ) {
        val contentLength = connection.contentLength
        val fileSize = contentLength.toFloat()
        return withContext(dispatcher) {
            BufferedInputStream(connection.inputStream).use { input ->
                destination.outputStream().use { fileOutputStream ->
                    val buffer = ByteArray(1024)
                    var total = 0

                    var count = input.read(buffer)
                    while (count != -1) {
                        // Cancellation is checked once per chunk of up to 1024 bytes.
                        ensureActive()

                        total += count
                        fileOutputStream.write(buffer, 0, count)
                        // With an unknown length (-1), no progress is sent; 512 of 2048 bytes
                        // gives 0.25.
                        if (fileSize > 0) progressCallback(total / fileSize)

                        count = input.read(buffer)
                    }
                }
            }
        }
    }
}
