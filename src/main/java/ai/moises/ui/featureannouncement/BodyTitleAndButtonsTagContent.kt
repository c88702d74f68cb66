package ai.moises.ui.featureannouncement

import Jc.n_2
import androidx.compose.animation.m_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composer

/**
 * Shows the tag inside the animated visibility block.
 */
internal class BodyTitleAndButtonsTagContent(
    private val tagLabel: String,
    private val tagBackgroundColor: String,
    private val tagTextColor: String
) : n_2<m_2, Composer, Int, Unit> {
    /**
     * scope and changed are never read. The tag is always drawn, with changed fixed at 6 and
     * default at 0, in any animated state.
     */
    override fun invoke(
        scope: m_2,
        composer: Composer,
        changed: Int
    ) {
        // The padding values 0, 16, 0, 0 with 13 are fixed here, so the tag's spacing does not
        // depend on the caller.
        TagNew(
            modifier = b_2.z(androidx.compose.ui.n_2.a, 0.0f, 16f, 0.0f, 0.0f, 13),
            label = this.tagLabel,
            backgroundColor = this.tagBackgroundColor,
            textColor = this.tagTextColor,
            composer = composer,
            changed = 6,
            default = 0
        )
    }
}
