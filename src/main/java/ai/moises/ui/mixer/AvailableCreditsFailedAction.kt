/*
 * Handles a failed available-credits fetch for the mixer by first hiding the loading screen. An
 * UploadsUnavailableException shows the uploads-unavailable dialog and stops there, so it is never
 * logged. Any other exception shows the default message and is registered with analytics.
 */
package ai.moises.ui.mixer

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.ExceptionEvent
import ai.moises.exception.UploadsUnavailableException
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.DialogPresets
import ai.moises.ui.MainActivity
import androidx.fragment.app.Fragment
import componentmanager.HiltContextWrapper

internal class AvailableCreditsFailedAction(
    private val fragment: MixerFragment,
    private val exception: Exception,
) : (Fragment) -> Unit {
    override fun invoke(resumedFragment: Fragment) {
        fragment.mainActivity?.hideLoadingScreen()

        if (exception is UploadsUnavailableException) {
            // The handler returns silently when the fragment is detached or has no child fragment
            // manager, because the dialog needs both.
            val context = fragment.context ?: return
            val childFragmentManager = fragment.getChildFragmentManagerOrNull() ?: return
            DialogPresets.showUploadUnavailableDialog(context as HiltContextWrapper, childFragmentManager)
            return
        }

        val mainActivity = fragment.mainActivity
        // The default message is shown through a static call, but only while the fragment still
        // has a main activity.
        if (mainActivity != null) {
            MainActivity.showDefaultMessage()
        }

        // This is logged whether or not the activity was present.
        AnalyticsManager.instance.register(ExceptionEvent("MixerFragment.onAvailableCreditsFailed", exception))
    }
}
