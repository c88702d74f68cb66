/*
 * A predicate that is true when any beat in the compass state is selected.
 */
package ai.moises.ui.mixer

internal object ScrollPositionPredicate: (CompassUiState) -> Boolean {
    override fun invoke(state: CompassUiState) = state.beats.any { it.isSelected }
}
