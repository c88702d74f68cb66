/*
 * Turns each limitation emitted by the offload interactor into a playlist dialog event, collecting
 * for as long as viewModelScope lives.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.analytics.PlaylistEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private fun PlaylistViewModel.setupOffloadState() {
    viewModelScope.launch {
        taskOffloadInteractor.limitationFlow.collect { limitation ->
            when (limitation) {
                // Battery, storage, permission and no-Wi-Fi each get their own dialog, and any
                // other value is ignored.
                Limitation.BATTERY -> triggerEvent(PlaylistEvent.ShowBatteryDialog)
                Limitation.STORAGE -> triggerEvent(PlaylistEvent.ShowStorageDialog)
                Limitation.PERMISSION -> triggerEvent(PlaylistEvent.ShowPermissionDialog)
                Limitation.NO_WIFI -> triggerEvent(PlaylistEvent.ShowNoWifiDialog)
                else -> {}
            }
        }
    }
}
