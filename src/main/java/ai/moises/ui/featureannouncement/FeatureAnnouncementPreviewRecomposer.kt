package ai.moises.ui.featureannouncement

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.c_2

/**
 * Restart group of the feature announcement preview.
 */
internal class FeatureAnnouncementPreviewRecomposer(
    private val changedBits: Int
) : (Composer, Int) -> Unit {
    /**
     * Draws the preview inside ScalaTheme, then stores a fresh copy of itself as the restart
     * block.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val newChanged = c_2.b0(this.changedBits or 1)
        val composerImpl = composer as ComposerImpl

        composerImpl.W(-1501535693)

        if ((newChanged != 0) || !composerImpl.A()) {
            ScalaTheme(false, FeatureAnnouncementComposableSingletons.lambda2, composerImpl, 48, 1)
        } else {
            composerImpl.O()
        }

        val scopeUpdate = composerImpl.t()
        if (scopeUpdate != null) {
            // The new instance carries newChanged, so a later restart repeats this body with the
            // same bits.
            scopeUpdate.d = FeatureAnnouncementPreviewRecomposer(newChanged)
        }
    }
}
