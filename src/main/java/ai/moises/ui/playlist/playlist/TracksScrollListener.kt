package ai.moises.ui.playlist.playlist

import androidx.recyclerview.widget.RecyclerView

/** Runs [onScroll] on each scroll of the playlist's tracks list (the fragment dismisses its status tooltip). */
internal class TracksScrollListener(private val onScroll: () -> Unit) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = onScroll()
}
