/*
 * Streams a file as an OkHttp request body, calling the cancellation check before every read and
 * reporting cumulative upload progress as a percentage after each chunk.
 */
package ai.moises.data

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * [RequestBody] wrapper that allows providing [File]'s upload progress updates.
 *
 * @param file data to upload.
 * @param progressUpdateCallback update reporting callback.
 */
class FileRequestBody(
        private val file: File,
        private val mediaType: MediaType?,
        private val checkCancellation: () -> Unit,
        private val progressUpdateCallback: (Int) -> Unit
) : RequestBody() {
    override fun contentType(): MediaType? {
        return mediaType
    }

    override fun contentLength(): Long {
        return file.length()
    }

    override fun writeTo(sink: BufferedSink) {
        var uploaded: Long = 0
        val fileLength = file.length()
        file.source().use {
            var read: Long
            while (true) {
                checkCancellation.invoke()
                // Reads up to DEFAULT_BUFFER_SIZE bytes into the sink's buffer, and the flush
                // below sends them before progress is counted.
                read = it.read(sink.buffer, DEFAULT_BUFFER_SIZE.toLong())
                if (read == -1L) break
                sink.flush()
                uploaded += read
                // Example: 16384 of 65536 bytes gives 16384*100/65536 = 25; an empty file never
                // gets here, because its first read returns -1.
                val percentage: Int =
                        (uploaded * 100 / fileLength).toInt()
                progressUpdateCallback.invoke(percentage)
            }
        }
    }
}
