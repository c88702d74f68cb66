package ai.moises.ui.welcomenew

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Repeats the BodyContent call with its captured arguments; the incoming flags are ignored.
 */
internal class BodyContentLambda(
    private val isTabletPortrait: Boolean,
    private val isTablet: Boolean,
    private val modifier: Modifier,
    private val minHeight: Dp,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        flags: Int,
    ) {
        // Bit 0 of changed is always set before b0.
        BodyContent(
            isTabletPortrait,
            isTablet,
            modifier,
            minHeight,
            composer,
            androidx.compose.runtime.c_2.b0(changed or 1),
            default,
        )
    }
}
