package ai.moises.ui.welcomenew

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

/**
 * Footer slot built from Actions with a fixed modifier.
 */
internal class WelcomeNewScreenActions(
    private val windowWidthSize: Int,
    private val isTabletLandscape: Boolean,
    private val onGetStartedClick: () -> Unit,
    private val onLoginClick: () -> Unit,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        flags: Int,
    ) {
        // When these flag bits equal 2 and A() is true, O() runs and Actions is not called.
        if ((flags and 0xb) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.A()) {
                composerImpl.O()
                return
            }
        }
        // This modifier is rebuilt on every call that reaches here; it is not cached.
        val modifier = androidx.compose.foundation.layout.b_2.z(Modifier, 0f, 20f, 0f, 0f, 13)
        // 384 is 3 shl 7, the bit group of the third argument, modifier; the default mask is 0.
        Actions(
            windowWidthSize,
            isTabletLandscape,
            modifier,
            onGetStartedClick,
            onLoginClick,
            composer,
            384,
            0,
        )
    }
}
