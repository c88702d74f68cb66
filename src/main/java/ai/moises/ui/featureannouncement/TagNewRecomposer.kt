package ai.moises.ui.featureannouncement

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier

/**
 * Restarts [TagNew] with the captured arguments.
 */
internal class TagNewRecomposer(
    private val modifier: Modifier,
    private val label: String,
    private val backgroundColor: String,
    private val textColor: String,
    private val changedBits: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    /**
     * Calls TagNew again with the captured label and color strings. changedBits gets its low bit
     * set, and the incoming changed argument is ignored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        TagNew(
            modifier = this.modifier,
            label = this.label,
            backgroundColor = this.backgroundColor,
            textColor = this.textColor,
            composer = composer,
            changed = c_2.b0(this.changedBits or 1),
            default = this.defaultBits
        )
    }
}
