/*
 * Stores the four BodyContent arguments so a parameterless composable invoke can make the same
 * call.
 */
package ai.moises.ui.welcomenew

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Repeats the BodyContent call with its captured arguments.
 */
internal class BodyContentRecomposer(
    private val isTabletPortrait: Boolean,
    private val isTablet: Boolean,
    private val modifier: Modifier,
    private val minHeight: Dp,
    private val changed: Int,
    private val default: Int,
) {
    @Composable
    operator fun invoke() {
        // isTabletPortrait and isTablet are both Boolean, so the compiler cannot catch a swap of
        // these positional arguments.
        BodyContent(
            isTabletPortrait,
            isTablet,
            modifier,
            minHeight,
        )
    }
}
