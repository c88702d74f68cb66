/*
 * Asks to download a track's url into a file; operationId defaults to null and isTemporary to
 * false.
 */
package ai.moises.download

import ai.moises.data.model.Track
import java.io.File

data class TrackDownloadRequest(
    val taskId: String,
    val track: Track,
    val url: String,
    val destination: File,
    val operationId: String? = null,
    val isTemporary: Boolean = false
)
