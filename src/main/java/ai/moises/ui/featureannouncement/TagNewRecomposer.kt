/*
 * Repeats a TagNew call with the stored modifier, label and two colour strings.
 */
package ai.moises.ui.featureannouncement

import androidx.compose.runtime.Composable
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
) {
    /** Calls TagNew again with the captured values. */
    @Composable
    operator fun invoke() {
        // label becomes text, while backgroundColor and textColor feed tagBackgroundColor and
        // tagTextColor.
        TagNew(
            modifier = this.modifier,
            text = this.label,
            tagBackgroundColor = this.backgroundColor,
            tagTextColor = this.textColor
        )
    }
}
