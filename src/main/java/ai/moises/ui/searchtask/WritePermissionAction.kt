/*
 * When write permission is granted, fetches the tracks of the view model's current song. A denied
 * permission or a missing current song leaves everything unchanged.
 */
package ai.moises.ui.searchtask

import androidx.fragment.app.Fragment

internal class WritePermissionAction(
    private val isGranted: Boolean,
    private val searchFragment: SearchFragment
) : Function1<Fragment, Unit> {
    override fun invoke(it: Fragment) {
        if (isGranted) {
            val task = searchFragment.viewModel.currentSong
            if (task != null) {
                searchFragment.fetchTaskTracks(task)
            }
        }
    }
}
