/*
 * Starts listening for the task in the background and publishes the song name to the UI state.
 */
package ai.moises.ui.mixer.loading

import ai.moises.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun MixerLoadingViewModel.setupTrackBody() {
    task?.taskId?.let {
        // Launching the listener lets the name update below proceed without waiting for
        // processing.
        viewModelScope.launch { startTaskListener(it) }
    }

    // Uses a generic string resource when there is no task or it has no name.
    val name = task?.name ?: resourceProvider.getString(R.string.mixer_track_generic_name)
    mutableState.value = mutableState.value?.copy(songName = name.toString())
}
