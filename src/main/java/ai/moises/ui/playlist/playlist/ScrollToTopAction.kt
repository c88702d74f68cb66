package ai.moises.ui.playlist.playlist

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

internal class ScrollToTopAction(
    private val fragment: PlaylistFragment
) : (Fragment) -> Unit {
    /**
     * eleventhView must be a RecyclerView, or the cast throws.
     */
    override fun invoke(resumedFragment: Fragment) =
        (fragment.viewBinding.eleventhView as RecyclerView).scrollToPosition(0)
}
