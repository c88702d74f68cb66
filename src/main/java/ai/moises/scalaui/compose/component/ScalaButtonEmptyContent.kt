/*
 * Provides one shared button content block that draws nothing.
 */
package ai.moises.scalaui.compose.component

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Empty button content.
internal object ScalaButtonEmptyContent : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skipping happens only when the masked flags equal 2 and the composer allows it;
        // otherwise the empty branch also draws nothing.
        if ((changed and 11) != 2 || !composer.skipping) {
        } else {
            composer.skipToGroupEnd()
            return
        }
    }
}
