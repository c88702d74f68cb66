/*
 * Captures the arguments of a defaultTopBar call so the composition can run it again with the same
 * values. Each invoke ignores its own changed argument and passes the stored changedFlags, with
 * bit 0x1 added, through c_2.b0, along with defaultFlags.
 */
package ai.moises.ui.common

import androidx.compose.runtime.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class DefaultTopBarLambda(
    private val modifier: Modifier,
    private val title: Function2<Composer, Int, Unit>,
    private val navigationIcon: Function2<Composer, Int, Unit>,
    private val containerColor: Long,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        defaultTopBar(
            modifier,
            title,
            navigationIcon,
            containerColor,
            composer,
            c_2.b0(changedFlags or 0x1),
            defaultFlags
        )
    }
}
