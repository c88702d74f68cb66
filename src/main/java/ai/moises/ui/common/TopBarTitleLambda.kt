/*
 * Keeps the title resource, modifier and flags of a topBarTitle call so it can be run again. Each
 * invoke forwards them, adding bit 0x1 to changedFlags through c_2.b0 and disregarding its changed
 * argument.
 */
package ai.moises.ui.common

import androidx.compose.runtime.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class TopBarTitleLambda(
    private val pageTitleRes: Int,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        topBarTitle(
            pageTitleRes,
            modifier,
            composer,
            c_2.b0(changedFlags or 0x1),
            defaultFlags
        )
    }
}
