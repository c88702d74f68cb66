package ai.moises.ui.welcomenew

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Calls Actions again with the values captured at construction; the flags argument it receives is
 * never read.
 */
internal class ActionsContent(
    private val windowWidthSize: Int,
    private val isTabletLandscape: Boolean,
    private val modifier: Modifier,
    private val onGetStartedClick: () -> Unit,
    private val onLoginClick: () -> Unit,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        flags: Int,
    ) {
        // The stored changed value always gets bit 0 set before b0.
        Actions(
            windowWidthSize,
            isTabletLandscape,
            modifier,
            onGetStartedClick,
            onLoginClick,
            composer,
            androidx.compose.runtime.c_2.b0(changed or 1),
            default,
        )
    }
}
