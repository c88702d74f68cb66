/*
 * Provides one shared content block for an icon button that emits nothing.
 */
package ai.moises.scalaui.compose.component

import kotlin.jvm.functions.Function3
import unit.TabOffset
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

// Empty icon button content.
@Suppress("UNUSED_PARAMETER")
internal object ComposableSingletonsScalaIconButtonLambda1 : Lambda<Unit>(3), Function3<TabOffset, Composer, Int, Unit> {
    override fun invoke(offset: TabOffset, composer: Composer, changed: Int) {
        // Neither branch draws anything; the else-branch only lets the composer jump past the
        // group when the masked flags equal 16 and skipping is allowed.
        if ((changed and 81) != 16 || !composer.skipping) {
        } else {
            composer.skipToGroupEnd()
            return
        }
    }
}
