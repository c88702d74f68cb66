package ai.moises.ui.welcomenew

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.unit.Dp

/**
 * Body slot: receives the height left over by the layout and forwards it to BodyContent.
 */
internal class WelcomeNewScreenBodyContent(
    private val isTabletPortrait: Boolean,
    private val isTablet: Boolean,
) : (Dp, Composer?, Int) -> Unit {
    override fun invoke(
        minHeight: Dp,
        composer: Composer?,
        _changed: Int,
    ) {
        var changed = _changed
        // When no bits are set for minHeight, asks the composer: 4 if its value changed, 2 if not.
        if ((changed and 0xe) == 0) {
            changed = changed or if ((composer as ComposerImpl).changed(minHeight.value)) 4 else 2
        }

        if ((changed and 0x5b) == 18) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.A()) {
                composerImpl.O()
                return
            }
        }
        // shl 9 moves minHeight's bits 1..3 to bits 10..12 (0xe becomes 0x1c00), its
        // fourth-argument position; 4 marks the null modifier.
        BodyContent(
            isTabletPortrait,
            isTablet,
            null,
            minHeight,
            composer,
            changed shl 9 and 0x1c00,
            4,
        )
    }
}
