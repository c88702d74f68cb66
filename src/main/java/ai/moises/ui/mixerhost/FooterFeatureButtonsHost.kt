/*
 * Wraps the footer button content in ScalaTheme, passing false as its first argument. A new
 * FooterFeatureButtonsContent bound to the same fragment is built on every invocation, so the
 * themed footer always reads the fragment's current view models.
 */
package ai.moises.ui.mixerhost

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2

internal class FooterFeatureButtonsHost(
    private val fragment: MixerHostFragment
) : Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, changed: Int) {
        if ((changed and 0xb) == 2 && (composer as n_2).A()) {
            composer.O()
            return
        }
        ScalaTheme(
            false,
            b_2.c(
                -139612960,
                composer,
                FooterFeatureButtonsContent(fragment)
            ),
            composer,
            48,
            1
        )
    }
}
