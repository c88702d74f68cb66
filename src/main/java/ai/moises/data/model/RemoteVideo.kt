/*
 * Describes a video with thumbnail, duration and links, marked landscape or portrait by a nested
 * enum.
 */
package ai.moises.data.model

data class RemoteVideo(
    val title: String,
    val thumbnail: String,
    val videoUrl: String,
    val duration: Int,
    val orientation: Orientation,
    val externalUrl: String,
) {
    enum class Orientation {
        Landscape,
        Portrait
    }
}
