/*
 * Captures the arguments of one ScalaSelector call, so that invoking it with a composer repeats
 * that call with the same value, callbacks, painters, modifier and enabled flags.
 */
package ai.moises.scalaui.compose.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

internal class ScalaSelectorUpdate(
    val value: Int,
    val upClicked: Function0<Unit>,
    val downClicked: Function0<Unit>,
    val upButtonIcon: Painter,
    val downButtonIcon: Painter,
    val modifier: Modifier?,
    val isDownButtonEnabled: Boolean,
    val isUpButtonEnabled: Boolean,
    val changed: Int,
    val default: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        // The stored changed flags are ORed with 1 before b0; for example, 6 becomes 7, while 7
        // stays 7. The default value passes through unchanged.
        ScalaSelector(
            value,
            upClicked,
            downClicked,
            upButtonIcon,
            downButtonIcon,
            modifier,
            isDownButtonEnabled,
            isUpButtonEnabled,
            composer,
            c_2.b0(changed or 1),
            default,
        )
    }
}
