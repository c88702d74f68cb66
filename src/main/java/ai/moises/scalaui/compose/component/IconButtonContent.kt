/*
 * Composes an icon button from captured values. The modifier is sized to the style's container
 * size and run through placeholder with the loading flag. A circle is filled with the background
 * brush behind the button at the alpha state's value, and the same alpha is applied to the whole
 * modifier. The content color and transparent go to j_2.W, and a one-unit border is drawn with the
 * stroke brush. These go to j_2.p together with onClick and isEnabled, and the content lambda runs
 * inside that call at the style's content size.
 */
package ai.moises.scalaui.compose.component

import kotlin.jvm.functions.Function3
import ai.moises.scalaui.compose.theme.IconButtonStyle
import ai.moises.scalaui.compose.utils.placeholder.placeholder
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
internal class IconButtonContent(
    val modifier: Modifier,
    val style: IconButtonStyle,
    val isLoading: Boolean,
    val backgroundBrush: Brush,
    val alpha: State<Float>,
    val contentColor: Long,
    val strokeBrush: Brush,
    val onClick: Function0<Unit>,
    val isEnabled: Boolean,
    val content: Function3<androidx.compose.ui.unit.Dp, Composer, Int, Unit>,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // When the flags masked with 0xb equal 2 and A() returns true, O() is called and nothing
        // else is composed.
        if ((changed and 0xb) == 2) {
            val skippingComposer = composer as ComposerImpl
            if (skippingComposer.A()) {
                skippingComposer.O()
                return
            }
        }

        // The container size is applied before placeholder, so the placeholder covers the sized
        // button, using RoundedCornerShapeKt.a as its shape.
        val placeholderModifier = placeholder(
            SizeKt.o(modifier, style.containerSize),
            isLoading,
            androidx.compose.foundation.shape.RoundedCornerShapeKt.a,
            composer,
        )
        val composerImpl = composer as ComposerImpl
        composerImpl.V(-1702784941)
        // Either f call returning true forces a new draw block; the block reads alpha.value only
        // when it draws.
        val invalid = composerImpl.f(backgroundBrush) or composerImpl.f(alpha)
        val brush = backgroundBrush
        val alphaState = alpha
        var drawBlock = composerImpl.K()
        // Otherwise the block returned by K is reused unchanged.
        if (invalid || drawBlock === Composer.Companion.a) {
            // Fills a circle behind the button with the background brush at the animated alpha
            drawBlock = { drawScope: androidx.compose.ui.graphics.drawscope.DrawScope ->
                val alphaValue = alphaState.value
                drawScope.G0(
                    brush,
                    androidx.compose.ui.geometry.Size.c(drawScope.c()) / 2f,
                    drawScope.C0(),
                    alphaValue,
                    androidx.compose.ui.graphics.drawscope.h_2.a,
                    null,
                    3,
                )
            }
            composerImpl.e0(drawBlock)
        }
        // This holds either the block built above or the one K returned.
        @Suppress("UNCHECKED_CAST")
        val drawBackground = drawBlock as (androidx.compose.ui.graphics.drawscope.DrawScope) -> Unit
        // The V(-1702784941) call and this r(false) call bracket the draw-block lookup and nothing
        // else.
        composerImpl.r(false)

        // The placeholder modifier goes through f.d with the draw block, then f.a with alpha.value
        // read now, while the circle reads alpha again inside the block.
        val buttonModifier = androidx.compose.ui.draw.f.a(
            androidx.compose.ui.draw.f.d(placeholderModifier, drawBackground),
            alpha.value,
        )
        val transparent = Color.h
        // Transparent fills the first and third slots and contentColor the second and fourth.
        val colors = androidx.compose.material3.j_2.W(
            transparent,
            contentColor,
            transparent,
            contentColor,
            composerImpl,
            0,
        )
        // The stroke width is fixed at 1, whatever isEnabled is.
        val border = androidx.compose.foundation.BorderStroke(1f, strokeBrush)

        // Unless the 0xb-masked flags equal 2 and A() returns true, content is called with the
        // style's content size and flags of 0.
        val iconContent: (Composer, Int) -> Unit = iconContent@{ innerComposer, innerChanged ->
            if ((innerChanged and 0xb) == 2) {
                val innerComposerImpl = innerComposer as ComposerImpl
                if (innerComposerImpl.A()) {
                    innerComposerImpl.O()
                    return@iconContent
                }
            }
            // For example, a contentSize of 24f reaches content as Dp(24f).
            content.invoke(androidx.compose.ui.unit.Dp(style.contentSize), innerComposer, 0)
        }

        // The wrapped icon content is keyed -1471099882; the two nulls, 12582912 and 72 are passed
        // as they are.
        androidx.compose.material3.j_2.p(
            onClick,
            buttonModifier,
            isEnabled,
            null,
            colors,
            border,
            null,
            androidx.compose.runtime.internal.ComposableLambdaKt.b(-1471099882, composerImpl, iconContent),
            composerImpl,
            12582912,
            72,
        )
    }
}
