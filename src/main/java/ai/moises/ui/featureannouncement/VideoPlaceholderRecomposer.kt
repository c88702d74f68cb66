package ai.moises.ui.featureannouncement

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier

/**
 * Restarts [VideoPlaceholder] with the captured arguments.
 */
internal class VideoPlaceholderRecomposer(
    private val placeholderUrl: String?,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    /**
     * Calls VideoPlaceholder again with a possibly null placeholderUrl. The low bit of changedBits
     * is set, and the incoming changed argument is ignored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        VideoPlaceholder(
            placeholderUrl = this.placeholderUrl,
            modifier = this.modifier,
            composer = composer,
            changed = c_2.b0(this.changedBits or 1),
            default = this.defaultBits
        )
    }
}
