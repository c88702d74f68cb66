package ai.moises.scalaui.compose.component

import Jc.n_2
import ai.moises.scalaui.compose.theme.IconButtonStyle
import ai.moises.scalaui.compose.utils.placeholder.placeholder
import androidx.compose.foundation.layout.B0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.L0
import androidx.compose.runtime.i_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.x_2

internal class IconButtonContent(
    val modifier: Modifier,
    val style: IconButtonStyle,
    val isLoading: Boolean,
    val backgroundBrush: Brush,
    val alpha: L0<Float>,
    val contentColor: Long,
    val strokeBrush: Brush,
    val onClick: Function0<Unit>,
    val isEnabled: Boolean,
    val content: n_2<Y2.e_2, Composer, Int, Unit>,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // When these change bits read exactly 2 and A() is true, O() is called and the body ends
        // early.
        if ((changed and 0xb) == 2) {
            val skippingComposer = composer as ComposerImpl
            if (skippingComposer.A()) {
                skippingComposer.O()
                return
            }
        }

        // The container size is applied before the placeholder, so the placeholder covers the full
        // container.
        val placeholderModifier = placeholder(
            B0_2.o(modifier, style.containerSize),
            isLoading,
            t2.h_2.a,
            composer,
        )
        val composerImpl = composer as ComposerImpl
        composerImpl.V(-1702784941)
        // The draw block is rebuilt only when backgroundBrush or alpha changed, or nothing was
        // stored yet; otherwise the stored block is reused.
        val invalid = composerImpl.f(backgroundBrush) or composerImpl.f(alpha)
        val brush = backgroundBrush
        val alphaState = alpha
        var drawBlock = composerImpl.K()
        if (invalid || drawBlock === i_2.a) {
            // Fills a circle behind the button with the background brush at the animated alpha
            drawBlock = { drawScope: androidx.compose.ui.graphics.drawscope.e_2 ->
                val alphaValue = alphaState.value
                drawScope.G0(
                    brush,
                    G2.f.c(drawScope.c()) / 2f,
                    drawScope.C0(),
                    alphaValue,
                    androidx.compose.ui.graphics.drawscope.h_2.a,
                    null,
                    3,
                )
            }
            // Stores the new block so later passes with the same brush and alpha reuse it.
            composerImpl.e0(drawBlock)
        }
        @Suppress("UNCHECKED_CAST")
        val drawBackground = drawBlock as (androidx.compose.ui.graphics.drawscope.e_2) -> Unit
        composerImpl.r(false)

        // Background drawing goes behind the placeholder-wrapped content, then the whole button is
        // faded by the current alpha.
        val buttonModifier = androidx.compose.ui.draw.f.a(
            androidx.compose.ui.draw.f.d(placeholderModifier, drawBackground),
            alpha.value,
        )
        // Container colours are transparent so only the drawn brush shows. contentColor is passed
        // for both the enabled and disabled slots.
        val transparent = x_2.h
        val colors = androidx.compose.material3.j_2.W(
            transparent,
            contentColor,
            transparent,
            contentColor,
            composerImpl,
            0,
        )
        // A border 1 wide, painted with strokeBrush.
        val border = androidx.compose.foundation.n_2(1f, strokeBrush)

        val iconContent: (Composer, Int) -> Unit = iconContent@{ innerComposer, innerChanged ->
            if ((innerChanged and 0xb) == 2) {
                val innerComposerImpl = innerComposer as ComposerImpl
                if (innerComposerImpl.A()) {
                    innerComposerImpl.O()
                    return@iconContent
                }
            }
            // The caller's content always receives style.contentSize, whatever the button's own
            // size.
            content.invoke(Y2.e_2(style.contentSize), innerComposer, 0)
        }

        androidx.compose.material3.j_2.p(
            onClick,
            buttonModifier,
            isEnabled,
            null,
            colors,
            border,
            null,
            androidx.compose.runtime.internal.b_2.b(-1471099882, composerImpl, iconContent),
            composerImpl,
            12582912,
            72,
        )
    }
}
