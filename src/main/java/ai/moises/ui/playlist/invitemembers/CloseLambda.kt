/*
 * Draws CloseButton with the given close handler, and skips when the flags mark it unchanged and
 * the composer allows skipping.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer

internal class CloseLambda(
    private val onCloseClick: () -> Unit
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0b1011) == 0b10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            CloseButton(
                onClick = onCloseClick,
            )
        }
    }
}
