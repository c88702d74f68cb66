/*
 * Passes the item at a clicked list position to the adapter's click callback, skipping null items.
 */
package ai.moises.ui.userskills

class ItemClickHandler(private val adapter: InstrumentsOptionsAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.differ.currentList[position]?.let { adapter.onClickItem(it) }
    }
}
