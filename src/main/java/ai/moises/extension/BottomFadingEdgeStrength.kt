/*
 * Computes how tall the bottom fade of a lazy list should be, as a share of length, from the
 * list's current layout info. The share is 1 while items follow the last visible one. When the
 * final item overflows the viewport, the share is the part of that item still hidden, and
 * otherwise it is 0.
 */
package ai.moises.extension

import androidx.compose.foundation.lazy.LazyListState

internal class BottomFadingEdgeStrength(
    private val lazyListState: LazyListState,
    private val length: Float
) : Function0<Float> {

    override fun invoke(): Float {
        val layoutInfo = lazyListState.layoutInfo
        val lastItem = layoutInfo.visibleItemsInfo.lastOrNull()
        val strength: Float = when {
            // With no visible items, or only one, there is no fade at all.
            lastItem != null && layoutInfo.visibleItemsInfo.size >= 2 -> {
                if (lastItem.index >= layoutInfo.totalItemsCount - 1) {
                    val endOffset = lastItem.offset + lastItem.size
                    if (endOffset > layoutInfo.viewportEndOffset) {
                        if (endOffset > layoutInfo.viewportEndOffset) {
                            (lastItem.size - (layoutInfo.viewportEndOffset - lastItem.offset))
                                .toFloat() / lastItem.size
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

        // The cap keeps the fade from ever exceeding length.
        return strength.coerceAtMost(1.0f) * length
    }
}
