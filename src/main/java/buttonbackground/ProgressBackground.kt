package buttonbackground

import android.content.res.ColorStateList

/** A section button background that draws a progress line, 0 (none) to 1 (full width). */
abstract class ProgressBackground(
    radius: Float,
    offset: Float,
    fillColor: ColorStateList,
    strokeColor: ColorStateList,
    strokeWidth: Float,
) : SectionButtonBackground(radius, offset, fillColor, strokeColor, strokeWidth) {
    var progress: Float = 1f
        set(value) {
            field = value
            invalidateSelf()
        }
}
