/*
 * Computes how tall the top fade of a lazy list should be, as a share of length. The share is 1
 * once the first item has scrolled out of view. For the first item it is the part scrolled above
 * the viewport start, and 0 when that item sits exactly at the start.
 */
package ai.moises.extension

import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.abs

internal class TopFadingEdgeStrength(
    private val lazyListState: LazyListState,
    private val length: Float
) : Function0<Float> {

    override fun invoke(): Float {
        val layoutInfo = lazyListState.layoutInfo
        val firstItem = layoutInfo.visibleItemsInfo.firstOrNull()
        val strength: Float = when {
            // Fewer than two visible items yields no fade.
            firstItem != null && layoutInfo.visibleItemsInfo.size >= 2 -> {
                if (firstItem.index <= 0) {
                    if (firstItem.offset != layoutInfo.viewportStartOffset) {
                        if (firstItem.offset < layoutInfo.viewportStartOffset) {
                            // Example: offset -30, size 100 gives 30 / 100 = 0.3, so the fade is
                            // 0.3 times length.
                            abs(firstItem.offset).toFloat() / firstItem.size
                        } else {
                            1.0f
                        }
                    } else {
                        0.0f
                    }
                } else {
                    1.0f
                }
            }
            else -> 0.0f
        }

        // The result never exceeds length.
        return strength.coerceAtMost(1.0f) * length
    }
}
