/*
 * Holds the count-in value and whether it is at its default, and feeds both to the UI as LiveData.
 * At construction it fills these from the mixer repository's count-in and changed flows, which it
 * collects in viewModelScope. updateCountIn drops an incoming value that equals the one already
 * shown unless forceNextUpdate is set. The wheel listener and the reset action write
 * countInTracked and forceNextUpdate directly.
 */
package ai.moises.ui.countinselector

import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.player.mixer.operator.MixerOperator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import jalletec.MixerFeatureTracker

internal class CountInSelectorViewModel(
    internal val mixerRepository: MixerRepositoryCallbacks,
    private val userRepository: UserMarker,
    val mixerOperator: MixerOperator,
    val featureTracker: MixerFeatureTracker
) : ViewModel() {

    private val _countInValue = MutableLiveData<Int>()
    private val _defaultStateValue = MutableLiveData<Boolean>()
    /**
     * Set by the wheel listener on the first pick, so the count-in feature is recorded once per
     * view model.
     */
    var countInTracked = false
    /**
     * Starts true, so the first value is always posted, even when it matches the current one.
     */
    var forceNextUpdate = true
    val countInData: LiveData<Int> = _countInValue
    val defaultStateData: LiveData<Boolean> = _defaultStateValue

    init {
        // Blocks the constructing thread until the current user call returns; its result is
        // discarded.
        runBlocking {
            userRepository.getCurrentUser()
        }

        viewModelScope.launch {
            userRepository.getCurrentUserAsFlow().collect { }
        }

        // Pushes the flow's current value at once, before the collector below starts.
        mixerRepository.getCountInFlow()?.value?.let { updateCountIn(it) }

        viewModelScope.launch {
            mixerRepository.getCountInFlow()?.collect {
                updateCountIn(it)
            }
        }

        viewModelScope.launch {
            mixerRepository.isCountInChanged()?.collect { changed ->
                _defaultStateValue.postValue(!changed)
                // Count-in back at its default means a reset, so the next value must be posted
                // even if it equals the shown one.
                if (!changed) {
                    forceNextUpdate = true
                }
            }
        }
    }

    fun updateCountIn(value: Int) {
        // force update is necessary for the case where the user presses Reset
        if (forceNextUpdate.not() && _countInValue.value != null && value == _countInValue.value) {
            // Example: with 4 shown and no force pending, a second 4 stops here.
            return
        }
        forceNextUpdate = false
        _countInValue.postValue(value)
    }
}
