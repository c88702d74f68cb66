package ai.moises.ui.welcome

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

class WelcomeScreenPreviewRecomposer(private val changed: Int) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, index: Int) {
        val changedFlags = androidx.compose.runtime.c_2.b0(1 or changed)
        val composerImpl = composer as ComposerImpl
        composerImpl.W(-719584316)
        // ScalaTheme is drawn when the flags are nonzero or A() is false; otherwise O() is called.
        if (changedFlags != 0 || !composerImpl.A()) {
            ScalaTheme(false, MixerLocalDataSource.previewContent, composerImpl, 48, 1)
        } else {
            composerImpl.O()
        }
        val scopeUpdateScope = composerImpl.t()
        if (scopeUpdateScope != null) {
            // Registers a fresh recomposer carrying the already ORed flags. The next call ORs in
            // bit 0 again, which leaves them unchanged.
            scopeUpdateScope.d = WelcomeScreenPreviewRecomposer(changedFlags)
        }
    }
}
