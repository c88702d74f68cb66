package ai.moises.ui.featureannouncement

import androidx.compose.material3.B3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

/**
 * Text content of the action button.
 */
internal class ActionsFooterButtonContent(
    private val actionButtonText: String
) : (Composer, Int) -> Unit {
    /**
     * The body returns early only when changed masked with 11 equals 2 and A() returns true. Then
     * O() runs instead of drawing the text.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.A()) {
                composerImpl.O()
                return
            }
        }
        B3_2.b(
            this.actionButtonText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 131070
        )
    }
}
