package ai.moises.ui.featureannouncement

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier

/**
 * Restarts [VideoHeader] with the captured arguments.
 */
internal class VideoHeaderRecomposer(
    private val videoAspectRatio: Float,
    private val videoUrl: String?,
    private val placeholderUrl: String?,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    /**
     * Calls VideoHeader again. videoUrl and placeholderUrl may be null and pass through as
     * captured. The low bit of changedBits is forced on, and the incoming changed argument is
     * unused.
     */
    override fun invoke(composer: Composer, changed: Int) {
        VideoHeader(
            videoAspectRatio = this.videoAspectRatio,
            videoUrl = this.videoUrl,
            placeholderUrl = this.placeholderUrl,
            modifier = this.modifier,
            composer = composer,
            changed = c_2.b0(this.changedBits or 1),
            default = this.defaultBits
        )
    }
}
