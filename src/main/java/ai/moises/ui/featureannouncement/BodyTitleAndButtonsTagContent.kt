package ai.moises.ui.featureannouncement

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shows the tag inside the animated visibility block.
 */
internal class BodyTitleAndButtonsTagContent(
    private val tagLabel: String,
    private val tagBackgroundColor: String,
    private val tagTextColor: String
) {
    /** Draws the tag 16 dp below the title, in any animated state. */
    @Composable
    operator fun invoke() {
        TagNew(
            modifier = Modifier.padding(top = 16.dp),
            text = tagLabel,
            tagBackgroundColor = tagBackgroundColor,
            tagTextColor = tagTextColor
        )
    }
}
