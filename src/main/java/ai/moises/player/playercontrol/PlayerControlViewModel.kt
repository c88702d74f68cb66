/*
 * Keeps the player control state as a StateFlow and as a LiveData, and starts the control's
 * coroutines when it is created. The state begins with a zeroed seek bar. Two coroutines run in
 * viewModelScope: one sets up the player control and one collects the control state. A separate
 * task-focus scope is cancelled when the ViewModel is cleared.
 */
package ai.moises.player.playercontrol

import ai.moises.extension.formatSignedMinutesSeconds
import ai.moises.player.mixer.controltime.ControlTimeImpl
import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class PlayerControlViewModel(
    val onTaskFocusScope: CoroutineScope,
    val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    val controlTime: ControlTimeImpl
) : ViewModel() {
    /**
     * Starts with no progress segments, both times formatted from 0 ms, no change flags and zero
     * progress.
     */
    internal val _state = MutableStateFlow(
        PlayerControlState(
            seekBarState = SeekBarState(
                progressSegments = emptyList(),
                currentTime = 0L.formatSignedMinutesSeconds(),
                endTime = 0L.formatSignedMinutesSeconds(),
                hasStartTimeChange = false,
                hasEndTimeChange = false,
                currentProgress = 0f
            )
        )
    )

    /**
     * Only this ViewModel writes here; observers get the read-only publicState view.
     */
    internal val mutableState = MutableLiveData<PlayerControlState>()
    val publicState: LiveData<PlayerControlState> = mutableState

    /**
     * setup() launches its coroutine before the collector is launched, so both share
     * viewModelScope and stop with it.
     */
    init {
        setup()
        viewModelScope.launch {
            collectControlState()
        }
    }

    private fun setup() {
        viewModelScope.launch {
            // Follows the id of the task that is currently playing
            setupPlayerControl(this@PlayerControlViewModel)
        }
    }

    /**
     * viewModelScope is cancelled by the framework, but the injected task-focus scope is not, so
     * work started there is stopped here.
     */
    override fun onCleared() {
        onTaskFocusScope.coroutineContext.cancel()
    }
}
