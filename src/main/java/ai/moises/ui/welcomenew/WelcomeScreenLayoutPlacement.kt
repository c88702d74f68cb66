package ai.moises.ui.welcomenew

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/**
 * Places header and body at the measured positions and pins the footer to the bottom.
 */
internal class WelcomeScreenLayoutPlacement(
    private val headerPlaceable: Placeable,
    private val headerYPosition: Int,
    private val bodyPlaceable: Placeable,
    private val bodyYPosition: Int,
    private val footerPlaceable: Placeable,
    private val constraints: Constraints,
    private val footerHeight: Int,
) : Function1<Placeable.PlacementScope, Unit> {
    /**
     * Header and body use their measured y values; the footer's bottom edge lands on
     * constraints.h.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        scope.h(headerPlaceable, 0, headerYPosition)
        scope.h(bodyPlaceable, 0, bodyYPosition)
        // With constraints.h = 800 and footerHeight = 200, y = 600, so the footer ends at 800.
        scope.h(footerPlaceable, 0, constraints.h - footerHeight)
    }
}
