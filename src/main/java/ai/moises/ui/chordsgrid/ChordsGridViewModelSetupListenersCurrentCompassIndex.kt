/*
 * Predicate that picks played grid items; GridPositionUpdater uses it to find the current compass.
 */
package ai.moises.ui.chordsgrid

internal object ChordsGridViewModelSetupListenersCurrentCompassIndex : (GridItemUiState) -> Boolean {
    override fun invoke(item: GridItemUiState): Boolean {
        return item.wasPlayed
    }
}
