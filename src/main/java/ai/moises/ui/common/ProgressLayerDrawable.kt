/*
 * Layer drawable stacking a background, a ProgressClipDrawable and an optional foreground, with
 * null layers dropped.
 */
package ai.moises.ui.common

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

class ProgressLayerDrawable(
    currentWidth: () -> Int?,
    progressShapeDrawable: GradientShapeDrawable,
    backgroundLayer: ProgressDrawableLayer,
    foregroundLayer: ProgressDrawableLayer?,
    insetHorizontal: Float,
    insetVertical: Float,
) : LayerDrawable(
    listOf<Drawable?>(
        backgroundLayer,
        ProgressClipDrawable(
            progressShapeDrawable = progressShapeDrawable,
            currentWidth = currentWidth,
            insetHorizontal = insetHorizontal,
            insetVertical = insetVertical,
        ),
        foregroundLayer
    ).filterNotNull().toTypedArray()
) {

    val progressDrawable: ProgressClipDrawable

    override fun isStateful() = true

    init {
        // Index 1 always holds the clip drawable, because the background is non-null and comes
        // first. The ids let progress bars find the background and progress layers.
        progressDrawable = getDrawable(1) as ProgressClipDrawable
        setId(0, android.R.id.background)
        setId(1, android.R.id.progress)
    }
}
