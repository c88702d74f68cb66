/*
 * Semantics block that passes its SemanticsPropertyReceiver to u.a and does nothing more.
 */
package ai.moises.ui.playlist.shareplaylist

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u

internal object SharePlaylistContentSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(
        receiver: SemanticsPropertyReceiver
    ) {
        u.a(receiver)
    }
}
