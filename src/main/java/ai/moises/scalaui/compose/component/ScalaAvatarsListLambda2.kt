/*
 * Replays a ScalaAvatarsList call with a held modifier, horizontal offset and content block, so
 * the list can be recomposed without rerunning its caller.
 */
package ai.moises.scalaui.compose.component

import kotlin.jvm.functions.Function3
import androidx.compose.foundation.layout.y0
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Recomposes ScalaAvatarsList with its captured arguments.
internal class ScalaAvatarsListLambda2(
    private val modifier: Modifier,
    private val itemsXOffset: Float,
    private val content: Function3<y0, Composer, Int, Unit>,
    private val changed: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Only changed is adjusted, with bit 1 set before updateChangedFlags; force is ignored and
     * defaultFlags is reused as captured.
     */
    override fun invoke(composer: Composer, force: Int) {
        ScalaAvatarsList(
            modifier = modifier,
            itemsXOffset = itemsXOffset,
            content = content,
            composer,
            updateChangedFlags(changed or 1),
            defaultFlags,
        )
    }
}
