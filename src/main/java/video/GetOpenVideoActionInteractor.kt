package video

import action.OpenVideoAction
import ai.moises.data.model.Video
import app.paywall.model.OpenUrl
import app.paywall.model.PlayVideo
import resources.ResourceProvider

/**
 * What tapping a video does: a video with an external page opens that page, any other plays in the
 * app (the mappers give a video without a page a blank one).
 */
class GetOpenVideoActionInteractor(private val resourceProvider: ResourceProvider) {
    fun getOpenVideoAction(video: Video): OpenVideoAction =
        video.externalUrl?.takeIf { it.isNotBlank() }?.let { OpenUrl(it) } ?: PlayVideo(video.title.orEmpty(), video.video)

    operator fun invoke(video: Video): OpenVideoAction = getOpenVideoAction(video)
}
