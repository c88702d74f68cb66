package ai.moises.analytics

/**
 * Events of branded setlists: a tap on a branded playlist's or song's media link.
 */
object BrandedSetlistEvent {
    enum class MediaType(val value: String) {
        Song("song"),
        Playlist("playlist"),
    }
}

/** Sent when the user opens the media link of a branded playlist, or of a song in it. */
class BrandedMediaClickedEvent(
    playlistId: String,
    mediaType: BrandedSetlistEvent.MediaType,
    url: String,
    taskId: String?,
) : AnalyticsEvent("branded_media_clicked") {
    init {
        params.putString("playlist_id", playlistId)
        params.putString("media_type", mediaType.value)
        params.putString("url", url)
        params.putString("task_id", taskId)
    }
}
