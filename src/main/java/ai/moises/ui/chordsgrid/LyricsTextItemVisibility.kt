/*
 * Fills an animated-visibility slot with one full-width box node whose content is either a lyrics
 * placeholder or the lyrics text. invoke first sets up the node by giving it a measure policy,
 * locals, a key hash and a materialized modifier. It then emits exactly one child, chosen by
 * isLoading. The text branch reads its color from the shared textColorState during composition and
 * animates its height changes with a tween.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.L0
import androidx.compose.runtime.c_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

internal class LyricsTextItemVisibility(
    private val isLoading: Boolean,
    private val minHeight: Float,
    private val text: String,
    private val textModifier: Modifier,
    private val textSize: TextStyle,
    private val textColorState: L0
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(visibilityScope: AnimatedVisibilityScope, composer: Composer, unused: Int) {
        // Full-width box node: measure policy, node creation, locals, key hash and modifier
        val boxModifier = Modifier.fillMaxWidth(1.0f)
        val measurePolicy = androidx.compose.foundation.layout.o_2.e(androidx.compose.ui.b_2.a, false)
        val composerImpl = composer as n_2
        val compositeKeyHash = composerImpl.P_3
        val localMap = composerImpl.m()
        val materializedModifier = androidx.compose.ui.a_2.d(composer, boxModifier)
        val nodeFactory = androidx.compose.ui.node.g.b
        // After Y(), the O flag decides the next step: when it is true a node is created with
        // l(nodeFactory), and otherwise h0() is called instead.
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.h0()
        }
        c_2.X(composer, measurePolicy, androidx.compose.ui.node.g.g)
        c_2.X(composer, localMap, androidx.compose.ui.node.g.f)
        val setCompositeKeyHash = androidx.compose.ui.node.g.j
        // The key hash is written when O is true or when K() differs from the hash read earlier,
        // so an unchanged hash on a later pass is not written again.
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
                compositeKeyHash,
                composerImpl,
                compositeKeyHash,
                setCompositeKeyHash
            )
        }
        c_2.X(composer, materializedModifier, androidx.compose.ui.node.g.d)
        // Each branch runs between a call to U with its own integer key and a call to r(false), so
        // the loading content and the text content use different keys.
        if (isLoading) {
            composerImpl.U(-892012728)
            val placeholderModifier = Modifier.fillMaxSize(1.0f)
            // The placeholder fills the box and receives minHeight as its height, with flags 6 and
            // a default value of 0.
            ai.moises.ui.chordsgrid.LyricsPlaceholder(placeholderModifier, minHeight, composer, 6, 0)
            composerImpl.r(false)
        } else {
            composerImpl.U(-891839655)
            val animationSpec = tween<IntSize>()
            // fillMaxWidth and heightIn keep the text at least minHeight tall, and
            // animateContentSize with the default tween animates later size changes, such as a
            // longer line wrapping onto a second row.
            val animatedTextModifier = textModifier
                .fillMaxWidth(1.0f)
                .heightIn(min = Dp(minHeight))
                .animateContentSize(animationSpec)
            // The color is cast from textColorState's value to Color, and its unsigned packed
            // value is converted to Long for LyricsText.
            ai.moises.ui.chordsgrid.LyricsText(
                text,
                animatedTextModifier,
                textSize,
                (textColorState.value as Color).value.toLong(),
                composer,
                0,
                0
            )
            composerImpl.r(false)
        }
        // r(true) is the final call and runs after whichever branch was taken, matching the Y()
        // made before the node setup.
        composerImpl.r(true)
    }
}
