package ai.moises.ui.featureannouncement

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier

/**
 * Restarts [BodyTitleAndButtons] with the captured arguments.
 */
internal class BodyTitleAndButtonsRecomposer(
    private val title: String,
    private val description: String,
    private val tagLabel: String?,
    private val tagBackgroundColor: String?,
    private val tagTextColor: String?,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    /**
     * Calls BodyTitleAndButtons again with the captured arguments. The nullable tag fields pass
     * through as captured. The low bit of changedBits is set, and the incoming changed argument is
     * unused.
     */
    override fun invoke(composer: Composer, changed: Int) {
        BodyTitleAndButtons(
            title = this.title,
            description = this.description,
            tagLabel = this.tagLabel,
            tagBackgroundColor = this.tagBackgroundColor,
            tagTextColor = this.tagTextColor,
            modifier = this.modifier,
            composer = composer,
            changed = c_2.b0(this.changedBits or 1),
            default = this.defaultBits
        )
    }
}
