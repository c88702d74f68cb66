package ai.moises.ui.welcomenew

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

/**
 * Preview wrapper; it registers a copy of itself so that later runs carry the updated flags.
 */
internal class WelcomeScreenPreviewUpdate(
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        flags: Int,
    ) {
        val updateChanged = androidx.compose.runtime.c_2.b0(changed or 1)
        val composerImpl = composer as ComposerImpl
        composerImpl.W(1353123108)
        // ScalaTheme runs when updateChanged is non-zero or A() is false; otherwise O() is called.
        if (updateChanged != 0 || !composerImpl.A()) {
            ScalaTheme(
                false,
                ComposableSingletonsWelcomeNewScreenKt.previewContent,
                composerImpl,
                48,
                1,
            )
        } else {
            composerImpl.O()
        }
        // When t() returns a scope, a new wrapper holding updateChanged is stored in it; on null,
        // nothing is stored.
        val scopeUpdate = composerImpl.t()
        if (scopeUpdate != null) {
            scopeUpdate.d =
                WelcomeScreenPreviewUpdate(
                    updateChanged,
                )
        }
    }
}
