/*
 * Loads voice conversions once, when the view model is created, and exposes the outcome as
 * read-only screen state that the screen observes.
 */
package ai.moises.ui.voicestudio

import ai.moises.business.voicestudio.usecase.GetVoiceConversionsUseCase
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VoiceStudioViewModel(
    private val getVoiceConversionsUseCase: GetVoiceConversionsUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow(VoiceStudioUiState())
    val uiState: StateFlow<VoiceStudioUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Loading is set before the call so observers see progress, and both later branches
            // clear it.
            _uiState.update { it.copy(isLoading = true) }

            runCatching {
                // Each conversion becomes its string form, which the screen shows as row text.
                getVoiceConversionsUseCase.invoke().map { it.toString() }
            }.onSuccess { jobs ->
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        voiceJobs = jobs
                    )
                }
            }.onFailure {
                Log.e("error", "getJobs", it)

                // On failure the job list from before the call is kept and only the loading flag
                // is cleared.
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }
}
