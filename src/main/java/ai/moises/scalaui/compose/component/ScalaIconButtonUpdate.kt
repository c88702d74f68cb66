/*
 * Captures the arguments of one ScalaIconButton call, so that invoking it with a composer calls
 * ScalaIconButton again with the same values.
 */
package ai.moises.scalaui.compose.component

import kotlin.jvm.functions.Function3
import ai.moises.scalaui.compose.theme.IconButtonStyle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier

internal class ScalaIconButtonUpdate(
    val onClick: Function0<Unit>,
    val modifier: Modifier?,
    val isEnabled: Boolean,
    val isLoading: Boolean,
    val style: IconButtonStyle?,
    val content: Function3<androidx.compose.ui.unit.Dp, Composer, Int, Unit>,
    val changed: Int,
    val default: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        // The stored changed flags get their lowest bit set before b0; for example, 4 becomes 5.
        // The default value passes through unchanged.
        ScalaIconButton(
            onClick,
            modifier,
            isEnabled,
            isLoading,
            style,
            content,
            composer,
            c_2.b0(changed or 1),
            default,
        )
    }
}
