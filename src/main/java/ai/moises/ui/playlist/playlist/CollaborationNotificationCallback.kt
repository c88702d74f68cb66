/*
 * Only on a true result, launches enableCollaborationNotification in the view model's scope, so
 * the coroutine is tied to the view model rather than the fragment.
 */
package ai.moises.ui.playlist.playlist

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CollaborationNotificationCallback(
    val fragment: PlaylistFragment
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) {
            fragment.viewModel.run { viewModelScope.launch { enableCollaborationNotification() } }
        }
    }
}
