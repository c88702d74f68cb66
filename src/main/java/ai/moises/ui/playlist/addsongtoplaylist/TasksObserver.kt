package ai.moises.ui.playlist.addsongtoplaylist

import androidx.lifecycle.Observer
import androidx.paging.PagedList

internal class TasksObserver(
    private val adapter: AddSongToPlaylistAdapter
) : Observer<PagedList<SongItem>?> {

    override fun onChanged(value: PagedList<SongItem>?) {
        with(adapter) {
            // The differ gets the new list only on the first delivery or when the list is empty.
            // Later non-empty lists are stored and get the change callback.
            if (pagedList == null || value != null && value.isEmpty()) {
                differ.c(value)
            }
            pagedList = value
            value?.a(null, listChangeCallback)
        }
    }
}

internal class TaskSelectionObserver(
    private val adapter: AddSongToPlaylistAdapter
) : Observer<Set<String>?> {

    override fun onChanged(value: Set<String>?) {
        val newSelectedItems = value!!
        with(adapter) {
            // Only ids the adapter holds but the new set lacks are handled. They are dropped from
            // the adapter's own set before the new ids are added.
            for (id in selectedTaskIds - newSelectedItems) {
                selectedTaskIds.remove(id)
                val currentList = differ.f ?: differ.e
                val index = currentList?.indexOfFirst { it.id == id }
                if (index != null && index >= 0) {
                    g(index)
                }
            }
            selectedTaskIds.addAll(newSelectedItems)
        }
    }
}
