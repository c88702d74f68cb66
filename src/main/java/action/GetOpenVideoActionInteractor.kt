package action

import ai.moises.data.model.Video
import app.paywall.model.OpenUrl
import app.paywall.model.PlayVideo
import resources.ResourceProvider

/**
 * What tapping a video does: a video with an outside link opens that link ([OpenUrl]); any
 * other plays in the app's player ([PlayVideo], with its title, blank when it has none).
 */
class GetOpenVideoActionInteractor(private val resourceProvider: ResourceProvider) {
    operator fun invoke(video: Video): OpenVideoAction = getOpenVideoAction(video)

    fun getOpenVideoAction(video: Video): OpenVideoAction =
        video.externalUrl?.takeIf { it.isNotBlank() }?.let { OpenUrl(it) }
            ?: PlayVideo(video.title.orEmpty(), video.video)
}
