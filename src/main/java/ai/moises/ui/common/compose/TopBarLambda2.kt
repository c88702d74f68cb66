package ai.moises.ui.common.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

internal object TopBarLambda2 : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Empty composable content; only skips the group when nothing changed
        if ((changed and 0xb) == 2) {
            // Mask 0xb keeps bits 0, 1 and 3; the group's own work proceeds only when this equals
            // 2.
            val composerImpl = composer as ComposerImpl
            if (composerImpl.A()) {
                composerImpl.O()
            }
        }
    }
}
