package ai.moises.ui.welcomenew

import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.collections.G_2

/**
 * Measures header and footer first, then gives the body whatever height remains, never less than
 * 0.
 */
internal class WelcomeScreenLayoutMeasure(
    private val header: Function2<Composer?, Int, Unit>,
    private val footer: Function2<Composer?, Int, Unit>,
    private val body: (Dp, Composer?, Int) -> Unit,
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {
    override fun invoke(
        subcomposeLayout: SubcomposeMeasureScope,
        constraints: Constraints,
    ): MeasureResult {
        // Header and footer are measured with minHeight 0 instead of the incoming minimum.
        val naturalConstraints = constraints.b(minHeight = 0)
        val headerPlaceable =
            (G_2.K(subcomposeLayout.subcompose("video", header)) as Measurable).measure(naturalConstraints)
        val headerHeight = headerPlaceable.b
        val footerPlaceable =
            (G_2.K(subcomposeLayout.subcompose("footer", footer)) as Measurable).measure(naturalConstraints)
        val footerHeight = footerPlaceable.b
        // Example: constraints.h 800, header 300 and footer 200 leave 300; a negative result is
        // clamped to 0.
        var remainingHeight = constraints.h - headerHeight - footerHeight
        if (remainingHeight < 0) remainingHeight = 0
        // The leftover height becomes the body's minHeight and is also handed to body as Dp.
        val bodyConstraints = constraints.b(minHeight = remainingHeight)
        val content = WelcomeScreenLayoutBodyPlaceable(body, subcomposeLayout, remainingHeight)
        val bodyPlaceable =
            (G_2.K(subcomposeLayout.subcompose("body", androidx.compose.runtime.internal.a_2(
                607989799,
                content,
                true,
            ))) as Measurable)
                .measure(bodyConstraints)
        // If the body fits, it sits right under the header. If it is too tall (400 > 300), y = 800
        // - 400 - 200 = 200, ending on the footer.
        val bodyYPosition =
            if (bodyPlaceable.b > remainingHeight) {
                constraints.h - bodyPlaceable.b - footerHeight
            } else {
                headerHeight
            }
        // When the body overflows, the header moves up above it, here 200 - 300 = -100, so part of
        // it lies above the top edge.
        val headerYPosition =
            if (bodyPlaceable.b > remainingHeight) {
                bodyYPosition - headerHeight
            } else {
                0
            }
        return subcomposeLayout.l0(
            constraints.i,
            constraints.j,
            WelcomeScreenLayoutPlacement(
                headerPlaceable,
                headerYPosition,
                bodyPlaceable,
                bodyYPosition,
                footerPlaceable,
                constraints,
                footerHeight,
            ),
        )
    }
}
