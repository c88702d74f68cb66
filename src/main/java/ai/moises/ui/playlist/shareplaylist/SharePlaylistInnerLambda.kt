/*
 * Composes the share-playlist bottom sheet. It hands bottomSheet a semantics modifier built with
 * SharePlaylistSemanticsLambda, a shared title composable, and the close-button and body lambdas.
 * Each lambda is wrapped through b_2.c with its own key.
 */
package ai.moises.ui.playlist.shareplaylist

import ai.moises.ui.common.bottomSheet
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2

internal class SharePlaylistInnerLambda(
        private val fragment: SharePlaylistFragment
) : Function2<j_2?, Int, Unit> {
    override fun invoke(
            composer: j_2?,
            changed: Int
    ) {
        // Emits unless masked changed equals 2 and A() is true.
        if (changed and 11 != 2 || !(composer as n_2).A()) {
            // The title slot is the shared SharePlaylistComposables.sharePlaylistComposable and
            // captures no fragment. Only the close button and the body are built per fragment.
            bottomSheet(androidx.compose.ui.semantics.n_2.b(androidx.compose.ui.n_2.a, false, SharePlaylistSemanticsLambda),
                    SharePlaylistComposables.sharePlaylistComposable,
                    androidx.compose.runtime.internal.b_2.c(-1912442945, composer, SharePlaylistCloseButtonLambda(fragment)),
                    null, false, null, null, 0L, null,
                    androidx.compose.runtime.internal.b_2.c(-1598730088, composer, SharePlaylistContentLambda(fragment)),
                    composer, 805306800, 504)
        } else {
            composer.O()
        }
    }
}
