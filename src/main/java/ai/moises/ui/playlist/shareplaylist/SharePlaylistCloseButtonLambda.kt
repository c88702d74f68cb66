/*
 * Close-button slot of the share-playlist sheet. It builds a modifier from
 * share_setlist_close_button and remembers a SharePlaylistCloseActionLambda keyed on the fragment.
 * It passes that handler and SharePlaylistComposables.sharePlaylistComposableAlt to a material3
 * call.
 */
package ai.moises.ui.playlist.shareplaylist

import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.platform.i0

internal class SharePlaylistCloseButtonLambda(
        private val fragment: SharePlaylistFragment
) : Function2<j_2?, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
            composer: j_2?,
            changed: Int
    ) {
        // Emits unless masked changed equals 2 and A() is true. For example, changed = 1 gives 1
        // and 11 = 1, so it always emits.
        if ((changed and 0x0000000B) != 0x00000002 || !(composer as n_2).A()) {
            val modifier = i0.q(androidx.compose.ui.n_2.a, "share_setlist_close_button")
            val composerImpl = composer as n_2
            composerImpl.U(1866733636)
            val fragmentChanged = composerImpl.f(fragment)
            // Reuse the remembered click handler unless the fragment changed
            var onClick = composerImpl.K()
            // The handler is rebuilt and stored with e0 only when f reports a different fragment
            // or K returns i_2.a. Otherwise the remembered instance is kept.
            if (fragmentChanged || onClick === androidx.compose.runtime.i_2.a) {
                onClick = SharePlaylistCloseActionLambda(fragment)
                composerImpl.e0(onClick)
            }
            val function = onClick as Function0<Unit>
            composerImpl.r(false)
            androidx.compose.material3.j_2.l(function, modifier, false, null, null, SharePlaylistComposables.sharePlaylistComposableAlt, composerImpl, 196656, 28)
        } else {
            composer.O()
        }
    }
}
