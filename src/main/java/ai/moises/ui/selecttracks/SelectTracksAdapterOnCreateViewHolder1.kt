package ai.moises.ui.selecttracks

/**
 * Looks up the item when the click happens, so it uses the adapter's current data.
 */
private class SelectTracksAdapterOnCreateViewHolder1(private val adapter: SelectTracksAdapter) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        val item = adapter.getItem(position)
        adapter.onItemClicked.invoke(item)
    }
}
