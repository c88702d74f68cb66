package ai.moises.data.upload.model

import ai.moises.data.database.api.upload.UploadEntity

enum class MediaSource {
    File, URL, Record;

    /**
     * One-to-one mapping by name; each new source needs its own branch.
     */
    fun toUploadEntityMediaSource(): UploadEntity.MediaSource =
        when (this) {
            File -> UploadEntity.MediaSource.File
            URL -> UploadEntity.MediaSource.URL
            Record -> UploadEntity.MediaSource.Record
        }

    companion object {
    }
}
