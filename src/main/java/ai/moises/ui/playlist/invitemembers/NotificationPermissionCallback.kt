/*
 * Reacts to the permission request result and enables collaboration notifications through the
 * fragment's view model only when the result is true.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.activity.result.ActivityResultCallback

class NotificationPermissionCallback(val fragment: InviteMembersFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) {
            val viewModel = fragment.viewModel
            viewModel.enableCollaborationNotification()
        }
    }
}
