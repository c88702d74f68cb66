package ai.moises.ui.playlist.playlist

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

internal class ScrollToTopAction(
    private val fragment: PlaylistFragment
) : (Fragment) -> Unit {
    /**
     * Scrolls the tracks list back to its first row.
     */
    override fun invoke(resumedFragment: Fragment) =
        fragment.viewBinding.playlistTracksRecyclerView.scrollToPosition(0)
}
