package ai.moises.scalaui.compose.component

import Jc.n_2
import androidx.compose.foundation.layout.B0_2
import androidx.compose.material3.r1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.painter.Painter

internal class UpIconContent(
    val upButtonIcon: Painter,
) : n_2<Y2.e_2, Composer, Int, Unit> {
    override operator fun invoke(
        contentSize: Y2.e_2,
        composer: Composer,
        changed: Int,
    ) {
        // When these bits read exactly 16 and A() is true, O() is called and nothing is drawn.
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.A()) {
                composerImpl.O()
                return
            }
        }
        // The icon is sized 24 on the modifier, not from contentSize.
        val iconModifier = B0_2.o(androidx.compose.ui.n_2.a, 24f)
        r1_2.a(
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
