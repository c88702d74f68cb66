/*
 * Composable body that draws nothing. When the composer is skipping and no change is reported, it
 * only jumps to the group end.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

// Lambda classes
internal object MembersListPlaceholderEmpty : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
