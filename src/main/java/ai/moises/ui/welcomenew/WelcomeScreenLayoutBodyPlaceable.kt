package ai.moises.ui.welcomenew

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Dp

/**
 * Content of the body slot; it converts the leftover pixel height to Dp with the measure scope's
 * density.
 */
internal class WelcomeScreenLayoutBodyPlaceable(
    private val body: (Dp, Composer?, Int) -> Unit,
    private val subcomposeLayout: SubcomposeMeasureScope,
    private val remainingHeight: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        flags: Int,
    ) {
        // Same flags gate as the other slots, using A() and O().
        if ((flags and 0xb) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.A()) {
                composerImpl.O()
                return
            }
        }
        val offset = with(subcomposeLayout) { remainingHeight.toDp() }
        body(offset, composer, 0)
    }
}
