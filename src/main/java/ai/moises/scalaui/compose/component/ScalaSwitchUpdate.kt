/*
 * Captures the arguments of one ScalaSwitch call, so that invoking it with a composer repeats the
 * call with the same values.
 */
package ai.moises.scalaui.compose.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier

internal class ScalaSwitchUpdate(
    val isChecked: Boolean,
    val onCheckedChange: Function1<Boolean, Unit>,
    val modifier: Modifier?,
    val isEnabled: Boolean,
    val changed: Int,
    val default: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        // For example, a stored changed of 2 reaches b0 as 3; default is passed through unchanged.
        ScalaSwitch(
            isChecked,
            onCheckedChange,
            modifier,
            isEnabled,
            composer,
            c_2.b0(changed or 1),
            default,
        )
    }
}
