/*
 * First upload event storing file type and upload source; getName returns its own eventName field,
 * the same string given to the base.
 */
package ai.moises.analytics

class FirstTrackUploadEvent(
    fileType: String,
    uploadSource: TaskEvent.UploadSource,
) : AnalyticsEvent3("first_track_upload", 12) {
    val eventName = "first_track_upload"

    init {
        bundle.putString("type", fileType)
        bundle.putString("source", uploadSource.value)
    }

    override fun getName(): String {
        return eventName
    }
}
