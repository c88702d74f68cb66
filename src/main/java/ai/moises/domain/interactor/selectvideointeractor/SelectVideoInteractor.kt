package ai.moises.domain.interactor.selectvideointeractor

import ai.moises.data.model.Video
import android.content.res.Configuration
import resources.ResourceProvider

/**
 * Picks the video to show from a note's or playlist's videos: the first one made for the screen's
 * current orientation, else the first one; null for an empty list.
 */
class SelectVideoInteractor(private val resourceProvider: ResourceProvider) {
    operator fun invoke(videos: List<Video>): Video? {
        val isLandscape =
            resourceProvider.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val orientation = if (isLandscape) Video.Orientation.Landscape else Video.Orientation.Portrait
        return videos.firstOrNull { it.orientation == orientation } ?: videos.firstOrNull()
    }
}
