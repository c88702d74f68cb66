/*
 * Composable body that draws nothing. When the caller reports no change and the composer is
 * skipping, it only jumps to the group end.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

// Lambda classes
internal object InviteMembersScreenEmpty : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
