/*
 * Stores the arguments of a topBarBackButton call so the composition can call it again with them.
 * Each invoke ignores its own changed value and passes the stored changedFlags, with bit 0x1
 * added, through c_2.b0, together with defaultFlags.
 */
package ai.moises.ui.common

import androidx.compose.runtime.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class TopBarBackButtonLambda2(
    private val onClick: Function0<Unit>,
    private val image: Function2<Composer, Int, Unit>,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        topBarBackButton(
            onClick,
            image,
            modifier,
            composer,
            c_2.b0(changedFlags or 0x1),
            defaultFlags
        )
    }
}
