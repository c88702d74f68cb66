/*
 * Preview block that shows the tablet upload cell inside ScalaTheme and registers a fresh copy of
 * itself on the restart scope returned by t().
 */
package ai.moises.ui.upload

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.c_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n0_2
import androidx.compose.runtime.n_2

internal class UploadProgressCellTabletPreviewContent(
    private val changed: Int
) : Function2<j_2?, Int, Unit> {
    override fun invoke(composer: j_2?, changedFlags: Int) {
        val updatedChanged = c_2.b0(changed or 0b1)
        val localComposer = composer as n_2
        localComposer.W(-126483559)
        // Only when updatedChanged is zero and A() is true does O() replace the theme call;
        // otherwise ScalaTheme runs with false, the shared preview content, 48 and 1.
        if (updatedChanged == 0 && localComposer.A()) {
            localComposer.O()
        } else {
            ScalaTheme(false, UploadProgressCellTabletSingletons.previewContent, localComposer, 48, 1)
        }
        // Re-register this block so the preview can restart on recomposition
        val restartScope: n0_2? = localComposer.t()
        if (restartScope != null) {
            // The new instance captures updatedChanged, so a restart runs this block again with
            // that value.
            restartScope.d = UploadProgressCellTabletPreviewContent(updatedChanged)
        }
    }
}
