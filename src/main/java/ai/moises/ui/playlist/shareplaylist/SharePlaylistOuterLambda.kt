/*
 * Root composable of the share-playlist sheet: it wraps SharePlaylistInnerLambda in ScalaTheme
 * with false as the first argument, so the inner slots read their theme values from it.
 */
package ai.moises.ui.playlist.shareplaylist

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2

internal class SharePlaylistOuterLambda(
        private val fragment: SharePlaylistFragment
) : Function2<j_2?, Int, Unit> {
    override fun invoke(
            composer: j_2?,
            changed: Int
    ) {
        // Same skip rule: masked changed equal to 2 with A() true runs only O().
        if (changed and 11 != 2 || !(composer as n_2).A()) {
            ScalaTheme(false, androidx.compose.runtime.internal.b_2.c(347593912, composer, SharePlaylistInnerLambda(fragment)), composer, 48, 1)
        } else {
            composer.O()
        }
    }
}
