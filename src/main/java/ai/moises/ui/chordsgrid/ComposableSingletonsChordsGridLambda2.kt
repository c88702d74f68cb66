/*
 * Draws the pro_lock drawable as an image with an empty content description. It returns early
 * without drawing when the changed flags and the composer allow skipping.
 */
package ai.moises.ui.chordsgrid

import ai.moises.R
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import resources.OpenVideoAction

internal object ComposableSingletonsChordsGridLambda2 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When changed masked with 0xb equals 2 and A() returns true, O() is called and nothing is
        // drawn.
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.A()) {
                composerImpl.O()
                return
            }
        }
        androidx.compose.foundation.f.c(
            OpenVideoAction.painterResource(R.drawable.pro_lock, composer, 6),
            "",
            null,
            null,
            null,
            0.0f,
            null,
            composer,
            56,
            124
        )
    }
}
