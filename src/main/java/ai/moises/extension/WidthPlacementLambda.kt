/*
 * Places the measured child at the layout origin, with the x position mirrored in right-to-left
 * layouts by placeRelative.
 */
package ai.moises.extension

import androidx.compose.ui.layout.Placeable

internal class WidthPlacementLambda(private val placeable: Placeable) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(layout: Placeable.PlacementScope) {
        with(layout) {
            placeable.placeRelative(
                0,
                0
            )
        }
    }
}
