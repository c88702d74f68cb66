/*
 * Handles a click at an adapter position by forwarding that list item to onItemClicked.
 */
package ai.moises.ui.selecttracks

import ai.moises.data.model.SeparationOptionItem

private class SelectTracksAdapterOnCreateViewHolder1(private val adapter: SelectTracksAdapter) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        // The item at this position must be a SeparationTracksItem for the cast to succeed.
        val item = adapter.currentList[position] as SeparationOptionItem.SeparationTracksItem
        adapter.onItemClicked.invoke(item)
    }
}
