package ai.moises.domain.interactor.getopenvideoactioninteractor

import action.OpenVideoAction
import ai.moises.data.model.Video
import app.paywall.model.OpenUrl
import app.paywall.model.PlayVideo
import resources.ResourceProvider

/**
 * What tapping a video does: a video with an external page opens that page, any other plays in
 * the app's player under its title.
 */
class GetOpenVideoActionInteractor(private val resourceProvider: ResourceProvider) {
    operator fun invoke(video: Video): OpenVideoAction =
        video.externalUrl?.takeIf { it.isNotBlank() }?.let { OpenUrl(it) }
            ?: PlayVideo(title = video.title ?: "", videoUrl = video.video)

    fun getOpenVideoAction(video: Video): OpenVideoAction = invoke(video)
}
