package ai.moises.ui.featureannouncement

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Text content of the action button.
 */
internal class ActionsFooterButtonContent(
    private val actionButtonText: String
) {
    /** Shows the action button text. */
    @Composable
    operator fun invoke() {
        Text(text = actionButtonText)
    }
}
