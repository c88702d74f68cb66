/*
 * Hides the main activity's loading screen once credits stop loading; it does nothing without an
 * activity and ignores the resumed fragment.
 */
package ai.moises.ui.mixer

import androidx.fragment.app.Fragment

internal class AvailableCreditsNotLoadingAction(private val fragment: MixerFragment) :
    (Fragment) -> Unit {
    override fun invoke(resumedFragment: Fragment) {
        val mainActivity = fragment.mainActivity
        if (mainActivity != null) {
            mainActivity.hideLoadingScreen()
        }
    }
}
