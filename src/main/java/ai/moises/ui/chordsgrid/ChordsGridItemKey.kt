/*
 * Adapts an index-and-item key function into an index-only key function over items.
 */
package ai.moises.ui.chordsgrid

class ChordsGridItemKey(
    private val key: (Int, GridItemUiState) -> Any,
    private val items: List<GridItemUiState>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // When key is a ChordsGridIndexKey, this returns the index itself. An out-of-range index
        // throws.
        return key.invoke(index, items[index])
    }
}
