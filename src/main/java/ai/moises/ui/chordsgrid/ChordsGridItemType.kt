/*
 * Gives every grid item the same null content type.
 */
package ai.moises.ui.chordsgrid

class ChordsGridItemType(
    private val items: List<GridItemUiState>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reading items[index] throws on an out-of-range index, even though the result is always
        // null.
        items[index]
        return null
    }
}
