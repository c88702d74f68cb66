package ai.moises.ui.welcomenew

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Replays Platforms with the captured arguments, ignoring the flags passed in.
 */
internal class PlatformsLambda(
    private val modifier: Modifier,
    private val isTabletPortrait: Boolean,
    private val isTablet: Boolean,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        flags: Int,
    ) {
        // changed always gets bit 0 set here.
        Platforms(
            modifier,
            isTabletPortrait,
            isTablet,
            composer,
            androidx.compose.runtime.c_2.b0(changed or 1),
            default,
        )
    }
}
