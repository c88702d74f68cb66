/*
 * Hands a fixed painter, an empty description and a modifier sized to 24 to IconKt.a, unless the
 * flag test and A() on the composer lead to O() and an early return.
 */
package ai.moises.scalaui.compose.component

import kotlin.jvm.functions.Function3
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.painter.Painter

internal class UpIconContent(
    val upButtonIcon: Painter,
) : Function3<androidx.compose.ui.unit.Dp, Composer, Int, Unit> {
    override operator fun invoke(
        contentSize: androidx.compose.ui.unit.Dp,
        composer: Composer,
        changed: Int,
    ) {
        // The cast and the A() check happen only when the flags masked with 0x51 equal 16; all
        // other flags always go on to emit the icon.
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.A()) {
                composerImpl.O()
                return
            }
        }
        // Starts from the Modifier companion, so the icon stays 24 regardless of any outside
        // modifier.
        val iconModifier = SizeKt.o(androidx.compose.ui.Modifier.Companion.a, 24f)
        IconKt.a(
            upButtonIcon,
            "",
            iconModifier,
            0L,
            composer,
            440,
            8,
        )
    }
}
