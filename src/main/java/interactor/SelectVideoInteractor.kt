package interactor

import ai.moises.data.model.Video
import android.content.res.Configuration
import resources.ResourceProvider

/**
 * Picks the video to show from a note's or a playlist's videos: the first one made for the
 * screen's current orientation, else the first one; null when there is none.
 */
class SelectVideoInteractor(private val resourceProvider: ResourceProvider) {
    operator fun invoke(videos: List<Video>): Video? {
        val orientation =
            if (resourceProvider.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Video.Orientation.Landscape
            } else {
                Video.Orientation.Portrait
            }
        return videos.firstOrNull { it.orientation == orientation } ?: videos.firstOrNull()
    }
}
