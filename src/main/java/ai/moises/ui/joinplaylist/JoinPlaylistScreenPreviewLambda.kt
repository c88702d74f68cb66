package ai.moises.ui.joinplaylist

import ai.moises.scalaui.compose.theme.ScalaTheme

import androidx.compose.runtime.c_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n0_2
import androidx.compose.runtime.n_2

internal class JoinPlaylistScreenPreviewLambda(
    private val changed: Int,
) : (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, changedFlags: Int) {
        val updatedChanged = c_2.b0(changed or 1)
        val composerImpl = composer as n_2
        composerImpl.W(1280109886)
        // Skips only when the recomputed flags are zero and A() returns true. Otherwise it renders
        // previewContent inside ScalaTheme.
        if (updatedChanged == 0 && composerImpl.A()) {
            composerImpl.O()
        } else {
            ScalaTheme(false, JoinPlaylistComposables.previewContent, composerImpl, 0x30, 0x1)
        }
        val scope: n0_2? = composerImpl.t()
        if (scope != null) {
            // Stores a fresh instance carrying updatedChanged in scope.d, so each invocation hands
            // its flags on to the next.
            scope.d = JoinPlaylistScreenPreviewLambda(updatedChanged)
        }
    }
}
