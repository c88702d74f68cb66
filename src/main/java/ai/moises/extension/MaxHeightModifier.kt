/*
 * Turns the dp limit into pixels and caches one MaxHeightMeasure in composition, rebuilding it
 * only when the percentage or pixel limit changes, then applies it through Modifier.layout.
 */
package ai.moises.extension

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

internal class MaxHeightModifier(
    private val maxHeight: Float,
    private val percentageHeight: Float
) : Function3<Modifier, Composer, Int, Modifier> {

    /**
     * Limits the measured height to the smaller of [percentageHeight] of the incoming max height
     * and [maxHeight] converted to pixels.
     */
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // The outer and inner replace groups must stay balanced with the two endReplaceGroup calls
        // below.
        composer.startReplaceGroup(-649225245)
        val maxPxHeight = dpToPxComposable(maxHeight, composer)
        composer.startReplaceGroup(-37849526)
        // The non-short-circuit or makes both changed checks run on every pass, so the composer
        // sees the same sequence of slot reads each time.
        val inputsChanged = composer.changed(percentageHeight) or composer.changed(maxPxHeight)
        var measure = composer.rememberedValue()
        // Composer.Empty marks the first composition, when nothing is remembered yet.
        if (inputsChanged || measure === Composer.Empty) {
            measure = MaxHeightMeasure(percentageHeight, maxPxHeight)
            composer.updateRememberedValue(measure)
        }
        composer.endReplaceGroup()
        val result = modifier.layout(measure as MaxHeightMeasure)
        composer.endReplaceGroup()
        return result
    }
}
