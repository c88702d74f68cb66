package ai.moises.ui.searchtask

import androidx.fragment.app.y_2

internal class WritePermissionAction(
    private val isGranted: Boolean,
    private val searchFragment: SearchFragment
) : Function1<y_2, Unit> {
    override fun invoke(it: y_2) {
        if (isGranted) {
            val task = searchFragment.viewModel.currentSong
            // Nothing is fetched when permission is denied or no song is current.
            if (task != null) {
                searchFragment.fetchTaskTracks(task)
            }
        }
    }
}
