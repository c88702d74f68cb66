/*
 * Supplies lazy-list keys for grid items from their position alone.
 */
package ai.moises.ui.chordsgrid

class ChordsGridIndexKey : (Int, GridItemUiState) -> Any {
    override fun invoke(
        index: Int,
        item: GridItemUiState,
    ): Any {
        // The item is ignored, so two items at one index share a key.
        return index
    }
}
