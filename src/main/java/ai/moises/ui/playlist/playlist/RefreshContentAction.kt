/*
 * Asks the view model to refresh and ignores which fragment was passed in.
 */
package ai.moises.ui.playlist.playlist

import androidx.fragment.app.Fragment

internal class RefreshContentAction(
    private val fragment: PlaylistFragment
) : (Fragment) -> Unit {
    override fun invoke(resumedFragment: Fragment) = fragment.viewModel.refresh()
}
