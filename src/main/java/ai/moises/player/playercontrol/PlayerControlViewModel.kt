package ai.moises.player.playercontrol

import ai.moises.extension.formatSignedMinutesSeconds
import ai.moises.player.mixer.controltime.ControlTimeImpl
import androidx.core.view.K0_2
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
    val getCurrentPlayableTaskInteractor: K0_2,
    val controlTime: ControlTimeImpl
) : ViewModel() {
    /**
     * Starts at zero times and no segments, so observers get a value before any task is known.
     */
    private val state = MutableStateFlow(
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

    private val mutableState = MutableLiveData<PlayerControlState>()
    val publicState: LiveData<PlayerControlState> = mutableState

    init {
        setup()
        viewModelScope.launch {
            // Mirrors every state into LiveData; collection stops when viewModelScope is cancelled
            // on clear.
            state.collect { mutableState.value = it }
        }
    }

    private fun setup() {
        viewModelScope.launch {
            // Follows the id of the task that is currently playing
            getCurrentPlayableTaskInteractor()
                .map { it?.taskId }
                .collect { }
        }
    }

    override fun onCleared() {
        // Cancels the injected scope, so it cannot be reused once this view model is cleared.
        onTaskFocusScope.coroutineContext.cancel()
    }
}
