/*
 * Maps section availability to Activate or Inactive and returns that state. It assigns the state
 * to the LiveData only when it differs from the current value, which avoids repeat notifications.
 * Setting value directly requires the main thread.
 */
package ai.moises.ui.songsettings

import ai.moises.ui.mixerhost.SongSectionsButtonState
import androidx.lifecycle.MutableLiveData

internal inline fun MutableLiveData<SongSectionsButtonState>.updateSectionsButtonState(isSectionsAvailable: Boolean) =
    (
        if (isSectionsAvailable) {
            SongSectionsButtonState.Activate
        } else {
            SongSectionsButtonState.Inactive
        }
        ).also { newSectionButtonState ->
        if (newSectionButtonState != value) {
            value = newSectionButtonState
        }
    }
