/*
 * An empty composable lambda over a q_2 scope: it emits no UI and, when the changed flags and the
 * composer allow it, skips straight to the end of its group.
 */
package ai.moises.ui.common.videoloop

import kotlin.jvm.functions.Function3
import androidx.compose.foundation.layout.q_2
import androidx.compose.runtime.Composer

internal object ComposableSingletonsVideoLoopKtLambda1 :
    Function3<q_2, Composer, Int, Unit> {
    override fun invoke(
        scope: q_2,
        composer: Composer,
        changed: Int
    ) {
        // Nothing to draw; only skip the group when inputs are unchanged.
        if ((changed and 0x51) == 0x10) {
            // skipToGroupEnd is only called while the composer reports it is skipping, so a forced
            // or first composition falls through and simply returns.
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
    }
}
