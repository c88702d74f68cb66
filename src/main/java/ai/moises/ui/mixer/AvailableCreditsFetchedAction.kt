/*
 * Once credits are fetched, hides the loading screen and starts the view model's free-user
 * song-update separation; the resumed fragment argument is unused.
 */
package ai.moises.ui.mixer

import androidx.fragment.app.Fragment

internal class AvailableCreditsFetchedAction(
    private val fragment: MixerFragment,
) : (Fragment) -> Unit {
    override fun invoke(resumedFragment: Fragment) {
        fragment.mainActivity?.hideLoadingScreen()
        fragment.viewModel.performSongUpdateSeparationOperationForFreeUser()
    }
}
