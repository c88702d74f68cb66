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
     * constraints.maxHeight.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        scope.run { headerPlaceable.place(0, headerYPosition) }
        scope.run { bodyPlaceable.place(0, bodyYPosition) }
        // With constraints.maxHeight = 800 and footerHeight = 200, y = 600, so the footer ends at 800.
        scope.run { footerPlaceable.place(0, constraints.maxHeight - footerHeight) }
    }
}
