package ai.moises.ui.welcome

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * Content enters 36 px below its resting place; x never moves.
 */
object EnterAnimationOffset : Function1<IntSize, IntOffset> {

    // Fixed initial offset, independent of the content size.
    override fun invoke(fullSize: IntSize): IntOffset = IntOffset(0, 36)
}
