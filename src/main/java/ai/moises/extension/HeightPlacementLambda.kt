/*
 * Places the measured child at the layout origin; placeRelative mirrors the x position in
 * right-to-left layouts.
 */
package ai.moises.extension

import androidx.compose.ui.layout.Placeable

internal class HeightPlacementLambda(private val placeable: Placeable) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(layout: Placeable.PlacementScope) {
        with(layout) { placeable.placeRelative(0, 0) }
    }
}
