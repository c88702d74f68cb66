package ai.moises.ui.common

import androidx.compose.runtime.Composer

/**
 * Empty composable body for a top bar slot; nothing is drawn in either path.
 */
internal val TopBarEmpty1 = object : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to draw; skip the group when the inputs are unchanged.
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
