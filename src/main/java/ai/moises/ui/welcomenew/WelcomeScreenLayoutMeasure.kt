/*
 * Measure policy that stacks a header, a body and a footer. Header and footer are measured first
 * at their natural heights, and the space between them becomes the body's minimum height, which
 * the body also receives as a Dp. If the body is still taller, header and body shift up so the
 * body ends right above the footer, which placement pins to the bottom.
 */
package ai.moises.ui.welcomenew

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

internal class WelcomeScreenLayoutMeasure(
    private val header: @Composable () -> Unit,
    private val footer: @Composable () -> Unit,
    private val body: @Composable (Dp) -> Unit,
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {
    override fun invoke(
        subcomposeLayout: SubcomposeMeasureScope,
        constraints: Constraints,
    ): MeasureResult {
        // Zeroing minHeight lets header and footer report their own heights instead of being
        // stretched to the full minimum.
        val naturalConstraints = constraints.copy(minHeight = 0)
        // Each slot must emit at least one layout node, because first() throws on an empty list.
        val headerPlaceable =
            subcomposeLayout.subcompose("video", header).first().measure(naturalConstraints)
        val headerHeight = headerPlaceable.height
        val footerPlaceable =
            subcomposeLayout.subcompose("footer", footer).first().measure(naturalConstraints)
        val footerHeight = footerPlaceable.height
        // Example: constraints.maxHeight 800, header 300 and footer 200 leave 300; a negative result is
        // clamped to 0.
        var remainingHeight = constraints.maxHeight - headerHeight - footerHeight
        if (remainingHeight < 0) remainingHeight = 0
        val bodyConstraints = constraints.copy(minHeight = remainingHeight)
        val content = WelcomeScreenLayoutBodyPlaceable(body, subcomposeLayout, remainingHeight)
        // The body is subcomposed only after remainingHeight is known, because its content is
        // built from that value.
        val bodyPlaceable =
            (subcomposeLayout.subcompose("body") { content() }.first() as Measurable)
                .measure(bodyConstraints)
        val bodyYPosition =
            if (bodyPlaceable.height > remainingHeight) {
                // Overflow example: max 800, header 300, footer 200 and a 400 body with 300
                // remaining give body y 200 and header y -100, which puts the header partly above
                // the top.
                constraints.maxHeight - bodyPlaceable.height - footerHeight
            } else {
                headerHeight
            }
        val headerYPosition =
            if (bodyPlaceable.height > remainingHeight) {
                bodyYPosition - headerHeight
            } else {
                0
            }
        return subcomposeLayout.layout(
            constraints.maxWidth,
            constraints.minHeight,
            placementBlock = WelcomeScreenLayoutPlacement(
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
