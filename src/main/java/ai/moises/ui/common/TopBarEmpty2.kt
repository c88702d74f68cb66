package ai.moises.ui.common

import androidx.compose.runtime.Composer

internal val TopBarEmpty2 = object : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to draw; skip the group when the inputs are unchanged.
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            // Both paths render nothing when not skipping, since the body emits nothing.
            composer.skipToGroupEnd()
        }
    }
}
