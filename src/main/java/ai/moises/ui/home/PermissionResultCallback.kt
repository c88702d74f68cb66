package ai.moises.ui.home

import androidx.activity.result.ActivityResultCallback

/**
 * When the permission request is granted, enables collaboration push notifications through the
 * fragment's view model; a denial does nothing.
 */
class PermissionResultCallback(private val fragment: HomeFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) {
            with(fragment) {
                homeViewModel.enableCollaborationNotification()
            }
        }
    }
}
