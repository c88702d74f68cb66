/*
 * Converts the dp width limit to pixels and caches a MaxWidthMeasure in composition, recreating it
 * only when the percentage or pixel limit changes, then applies it through Modifier.layout.
 */
package ai.moises.extension

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

internal class MaxWidthModifier(
    private val maxWidth: Float,
    private val percentageWidth: Float
) : Function3<Modifier, Composer, Int, Modifier> {

    /**
     * Limits the measured width to the smaller of [percentageWidth] of the incoming max width
     * and [maxWidth] converted to pixels.
     */
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // The two replace groups opened here are closed in reverse order below.
        composer.startReplaceGroup(-170913462)
        val maxPxWidth = dpToPxComposable(maxWidth, composer)
        composer.startReplaceGroup(-162304044)
        // Plain or, not ||, evaluates both changed calls every time so slot reads stay in a fixed
        // order.
        val inputsChanged = composer.changed(percentageWidth) or composer.changed(maxPxWidth)
        var measure = composer.rememberedValue()
        // Composer.Empty means no value was remembered yet, as on first composition.
        if (inputsChanged || measure === Composer.Empty) {
            measure = MaxWidthMeasure(percentageWidth, maxPxWidth)
            composer.updateRememberedValue(measure)
        }
        composer.endReplaceGroup()
        val result = modifier.layout(measure as MaxWidthMeasure)
        composer.endReplaceGroup()
        return result
    }
}
