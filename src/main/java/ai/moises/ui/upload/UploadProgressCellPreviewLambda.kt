/*
 * Renders the upload progress cell preview inside ScalaTheme, using
 * UploadProgressCellPhoneLambdas.previewContent as the content. It skips when allowed, then hands
 * the composer's current scope a fresh copy of itself built from dirty.
 */
package ai.moises.ui.upload

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2

class UploadProgressCellPreviewLambda(
    private val changed: Int
) : Function2<j_2?, Int?, Unit> {
    public override fun invoke(composer: j_2?, flags: Int?) {
        val dirty = androidx.compose.runtime.c_2.b0(changed or 1)
        val composerImpl = composer as n_2
        composerImpl.W(-1250701433)
        // Here dirty is tested whole rather than masked: any nonzero value composes, even when the
        // composer would allow skipping.
        if (dirty != 0 || !composerImpl.A()) {
            ScalaTheme(
                false,
                UploadProgressCellPhoneLambdas.previewContent,
                composerImpl,
                48,
                1
            )
        } else {
            composerImpl.O()
        }
        // Registers this lambda again so the preview can be recomposed
        var it = composerImpl.t()
        if (it != null) {
            // The replacement instance is built from dirty, not from the changed value this one
            // received.
            it.d = UploadProgressCellPreviewLambda(dirty)
        }
    }
}
