package ai.moises.data.database.api.upload

/**
 * Where uploaded media comes from: a file, URL or recording.
 */
enum class MediaSource {
    File,
    URL,
    Record,
}
