package ai.moises.scalaui.compose.component

import Jc.n_2
import unit.TabOffset
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

// Empty icon button content.
@Suppress("UNUSED_PARAMETER")
internal object ComposableSingletonsScalaIconButtonLambda1 : Lambda<Unit>(3), n_2<TabOffset, Composer, Int, Unit> {
    override fun invoke(offset: TabOffset, composer: Composer, changed: Int) {
        // The offset is never read; the body emits nothing and only skips the group when the flags
        // and composer allow.
        if ((changed and 81) != 16 || !composer.skipping) {
        } else {
            composer.skipToGroupEnd()
            return
        }
    }
}
