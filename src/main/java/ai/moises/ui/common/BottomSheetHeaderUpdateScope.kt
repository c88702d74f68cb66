package ai.moises.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.TextStyle

/**
 * Restart lambda that recomposes [BottomSheetHeader] with the same arguments.
 *
 * @param [titleTextStyle] The style of the title
 * @param [title] Composable with the bottom sheet title implementation.
 * @param [rightIcon] Composable displayed at the right side of the header to invoke an action
 * on the UI.
 * @param [changed] Changed flags of the original call.
 */
internal class BottomSheetHeaderUpdateScope(
    private val titleTextStyle: TextStyle,
    private val title: @Composable () -> Unit,
    private val rightIcon: @Composable () -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Recomposes BottomSheetHeader with the style, title and rightIcon from the original call. Bit
     * 0 of those changed flags is set before updateChangedFlags, and the incoming flags argument
     * is not used.
     */
    override fun invoke(composer: Composer, flags: Int) = BottomSheetHeader(
        titleTextStyle = titleTextStyle,
        title = title,
        rightIcon = rightIcon,
        composer = composer,
        changed = updateChangedFlags(changed or 0b1)
    )
}
