/*
 * Preview entry that wraps PlaylistHeaderComposables.previewContent in ScalaTheme, with false and
 * the flags 0x30 and 1, under the group key -1222556636.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n0_2
import androidx.compose.runtime.n_2
import kotlin.jvm.internal.Lambda

internal class PlaylistHeaderPreviewLambda(
    private val changed: Int
) : Lambda<Unit>(2), Function2<j_2, Int, Unit> {

    override fun invoke(
        composer: j_2,
        changed: Int
    ) {
        // For a captured 0, c_2.b0 receives 1, because 1 is always or-ed in first.
        val changed: Int = androidx.compose.runtime.c_2.b0(this.changed or 1)
        val composerImpl: n_2 = composer as n_2
        composerImpl.W(-1222556636)
        // Composition is skipped only when that computed value is 0 and A() is true.
        if (changed == 0 && composerImpl.A()) {
            composerImpl.O()
        } else {
            ScalaTheme(
                false,
                PlaylistHeaderComposables.previewContent,
                composerImpl,
                0x30,
                1
            )
        }

        val endRestartGroup: n0_2? = composerImpl.t()
        // A non-null t() result gets a fresh instance carrying the computed changed in its d; a
        // null result leaves nothing stored.
        if (endRestartGroup != null) {
            endRestartGroup.d = PlaylistHeaderPreviewLambda(changed)
        }
    }
}
