/*
 * Holds the arguments of one BodyTitleAndButtons call and repeats that call when invoked. Title,
 * description, the three tag values and the modifier are passed on unchanged.
 */
package ai.moises.ui.featureannouncement

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Restarts [BodyTitleAndButtons] with the captured arguments.
 */
internal class BodyTitleAndButtonsRecomposer(
    private val title: String,
    private val description: String,
    private val tagLabel: String,
    private val tagBackgroundColor: String,
    private val tagTextColor: String,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val defaultBits: Int
) {
    /** Calls BodyTitleAndButtons again with the captured values. */
    @Composable
    operator fun invoke() {
        // Field names match the callee's parameters one to one, so any parameter added to
        // BodyTitleAndButtons needs a matching field here.
        BodyTitleAndButtons(
            title = this.title,
            description = this.description,
            tagLabel = this.tagLabel,
            tagBackgroundColor = this.tagBackgroundColor,
            tagTextColor = this.tagTextColor,
            modifier = this.modifier
        )
    }
}
