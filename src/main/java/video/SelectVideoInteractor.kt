package video

import ai.moises.data.model.Video
import android.content.res.Configuration
import resources.ResourceProvider

/** Picks the video to show from a playlist's or a note's videos: the first shot in the screen's orientation, else the first. */
class SelectVideoInteractor(private val resourceProvider: ResourceProvider) {
    operator fun invoke(videos: List<Video>): Video? {
        val landscape = resourceProvider.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val wanted = if (landscape) Video.Orientation.Landscape else Video.Orientation.Portrait
        return videos.firstOrNull { it.orientation == wanted } ?: videos.firstOrNull()
    }
}
