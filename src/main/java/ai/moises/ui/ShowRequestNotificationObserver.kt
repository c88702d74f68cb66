/*
 * Reacts to a boolean flag by adding the notification request screen full screen on the main
 * activity. This happens only when the flag is true and no fragment with that tag exists yet.
 */
package ai.moises.ui

import ai.moises.data.model.userpreferences.CommunicationPreferences
import ai.moises.extension.addFullScreenFragment
import ai.moises.ui.requestnotifications.RequestNotificationsFragment
import androidx.compose.foundation.text.modifiers.vc.JjdTgeWny
import androidx.core.os.bundleOf

class ShowRequestNotificationObserver(
    private val activity: MainActivity
) : (Boolean) -> Unit {

    override fun invoke(shouldShow: Boolean) {
        // A false value does nothing; it never removes a fragment that is already shown.
        if (shouldShow) {
            val fragmentManager = activity.supportFragmentManager

            // Check if RequestNotificationsFragment is not already added
            val fragmentTag = JjdTgeWny.LqMjaKTXxGrP
            // The same tag is used when adding below, so this lookup finds any earlier copy.
            val isDuplicateFragment = fragmentManager.findFragmentByTag(fragmentTag) != null

            if (!isDuplicateFragment) {
                // Create the fragment instance with the desired type
                val fragment = RequestNotificationsFragment().apply {
                    // The fragment gets the Activity communication preference type under the key
                    // arg_comm_pref_type.
                    arguments = bundleOf(
                        "arg_comm_pref_type" to CommunicationPreferences.Type.Activity
                    )
                }

                // Add the fragment full screen under the tag
                addFullScreenFragment(fragmentManager, fragment, fragmentTag)
            }
        }
    }
}
