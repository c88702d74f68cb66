/*
 * Composes the call-to-action text of the description. infoCtaText goes to B3_2.b with h_2(3), the
 * other value arguments are null, 0, 0L or false, and the trailing flags are 0, 0 and 130558.
 */
package ai.moises.ui.playlist.playlist

import androidx.compose.material3.B3_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import kotlin.jvm.internal.Lambda

internal class PlaylistDescriptionCtaLambda(
    private val infoCtaText: String
) : Lambda<Unit>(2), Function2<j_2, Int, Unit> {

    override fun invoke(
        composer: j_2,
        changed: Int
    ) {
        // Skip check: changed = 2 gives 2 and 0xb = 2, so the text may be skipped when A() is
        // true; changed = 3 gives 3 and the text is composed.
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as n_2
            if (composerImpl.A()) {
                composerImpl.O()
                return
            }
        }
        B3_2.b(
            infoCtaText,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            androidx.compose.ui.text.style.h_2(3),
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            0,
            0,
            130558
        )
    }
}
