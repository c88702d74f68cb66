package ai.moises.business.upload.model

import ai.moises.data.upload.model.UploadDTO

/**
 * The different sources of the media.
 *
 * @see ai.moises.data.upload.model.UploadDTO.MediaSource
 */
internal enum class UploadMediaSource {
    File,
    URL,
    Record;

    /**
     * Converts a [UploadMediaSource] to an [ai.moises.data.upload.model.UploadDTO.MediaSource].
     *
     * @return The [ai.moises.data.upload.model.UploadDTO.MediaSource] corresponding to the [UploadMediaSource].
     *
     * @see ai.moises.data.upload.model.UploadDTO.MediaSource
     */
    fun toUploadDTOMediaSource(): UploadDTO.MediaSource = when (this) {
        // No else branch, so adding a source forces a matching DTO mapping here.
        File -> UploadDTO.MediaSource.File
        URL -> UploadDTO.MediaSource.URL
        Record -> UploadDTO.MediaSource.Record
    }

    /**
     * An empty companion still allows extensions on UploadMediaSource.Companion.
     */
    companion object
}
