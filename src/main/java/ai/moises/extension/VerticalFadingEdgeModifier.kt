/*
 * Builds a vertical fading-edge modifier for a lazy list. It resolves the edge color, caches a
 * VerticalFadingEdgeDraw in composition, and attaches it with drawWithContent. The cached draw
 * block is rebuilt only when the list state, length or color changes.
 */
package ai.moises.extension

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class VerticalFadingEdgeModifier(
    private val edgeColor: Color?,
    private val lazyListState: LazyListState,
    private val length: Float
) : Function3<Modifier, Composer, Int, Modifier> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        // The outer group encloses both inner groups and is closed just before returning.
        composer.startReplaceGroup(-1182643660)
        composer.startReplaceGroup(-1752693930)
        // Falls back to the theme color when no edge color is given.
        val color: Color = edgeColor ?: composer.consume(ColorSchemeKt.a).p
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1752689711)
        // Non-short-circuit or keeps all three changed calls running in a fixed order. The color
        // is compared through its packed value.
        val inputsChanged = composer.changed(lazyListState) or
                composer.changed(length) or
                composer.changed(color.value.toLong())
        var drawBlock = composer.rememberedValue()
        // Composer.Empty appears on first composition, when no draw block is remembered.
        if (inputsChanged || drawBlock === Composer.Empty) {
            drawBlock = VerticalFadingEdgeDraw(
                color,
                lazyListState,
                length
            )
            composer.updateRememberedValue(drawBlock)
        }
        composer.endReplaceGroup()
        @Suppress("UNCHECKED_CAST")
        val result = modifier.drawWithContent(drawBlock as Function1<ContentDrawScope, Unit>)
        composer.endReplaceGroup()
        return result
    }
}
