/*
 * Reports titleRect.value to onTitleDrawPositionChange only when RectF.isEmpty() is false, so a
 * zero-width or zero-height rectangle is never sent.
 */
package ai.moises.ui.playlist.playlist

import android.graphics.RectF
import androidx.compose.runtime.b0_2

internal suspend fun titleDrawPositionEffect(
    onTitleDrawPositionChange: (RectF) -> Unit,
    titleRect: b0_2<RectF>
) {
    if (titleRect.value.isEmpty().not()) {
        onTitleDrawPositionChange(titleRect.value)
    }
}
