package ai.moises.ui.featureannouncement

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Restarts [TitleBody] with the captured arguments.
 */
internal class TitleBodyRecomposer(
    private val title: String,
    private val description: String,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val defaultBits: Int
) {
    /** Calls TitleBody again with the captured values. */
    @Composable
    operator fun invoke() {
        TitleBody(
            title = this.title,
            description = this.description,
            modifier = this.modifier
        )
    }
}
