/*
 * Backs a metronome speed wheel by collecting mixer, user, premium-access and metronome state and
 * exposing it to the UI as read-only LiveData. The constructor starts a set of setup coroutines
 * and copies the metronome track state into the slider once. speedRange holds the selectable
 * speeds around a base bpm. getItemType classifies each wheel position against that base, and
 * updateSelectedIndex turns a speed multiplier into a wheel index. When the bpm changes,
 * onMetronomeChanged rebuilds the speeds, publishes the new item count and re-arms the index
 * update from the mixer's current speed.
 */
package ai.moises.ui.metronomespeedcontrols

import ai.moises.utils.LoadingState
import ai.moises.ui.common.wheelselector.WheelSelector
import ai.moises.data.DownloadPhase
import ai.moises.data.model.Metronome
import ai.moises.data.model.MetronomeSignature
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.service.local.songsettings.StateServiceHolder
import ai.moises.domain.getcurrenttaskmetronomeinteractor.GetCurrentTaskMetronomeInteractor
import ai.moises.domain.interactor.gethaspremiumaccesstowheelmixercontrollersinteractor.GetHasPremiumAccessToWheelMixerControllersInteractor
import ai.moises.domain.interactor.getoperationstateinteractor.GetUpgradabilityStateInteractor
import ai.moises.domain.interactor.gettaskmetronomestatusinteractor.GetTaskMetronomeStatusInteractor
import ai.moises.domain.interactor.shouldshownewpaywalluxinteractor.GetNewPaywallMobileInteractor
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.common.LockedSectionState
import ai.moises.ui.common.wheelselector.WheelSelector.ItemType
import ai.moises.data.model.MetronomeStatus
import ai.moises.data.model.User
import app.paywall.model.TrackState
import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import jalletec.MixerFeatureTracker
import kotlinx.coroutines.CoroutineDispatcher
import resources.ResourceProvider
import kotlin.math.roundToInt

class MetronomeSpeedControlsViewModel(
    dispatcher: CoroutineDispatcher,
    internal val mixerRepository: MixerRepositoryCallbacks,
    internal val userRepository: UserMarker,
    internal val mixerOperator: MoisesMixerOperator,
    internal val featureInteractionTracker: MixerFeatureTracker,
    internal val getHasPremiumAccessToWheelMixerControllersInteractor: GetHasPremiumAccessToWheelMixerControllersInteractor,
    internal val getTaskMetronomeStatusInteractor: GetTaskMetronomeStatusInteractor,
    internal val getCurrentTaskMetronomeInteractor: GetCurrentTaskMetronomeInteractor,
    internal val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    internal val getUpgradabilityStateInteractor: GetUpgradabilityStateInteractor,
    internal val getNewPaywallMobileInteractor: GetNewPaywallMobileInteractor,
    val paywallControls: LockedSectionState,
    internal val songSettingsService: StateServiceHolder,
    internal val resourceProvider: ResourceProvider
    ) : ViewModel() {

    /**
     * Stays false until something sets it, so getItemType uses the narrow 90%..110% window by
     * default.
     */
    internal var hasPremiumAccess = false
    /**
     * Gate for updateSelectedIndex, which writes only while this is true and then clears it;
     * onMetronomeChanged sets it again before each recompute, so every bpm change yields one index
     * write.
     */
    internal var needsIndexUpdate = true
    /**
     * Makes the constructor copy the metronome track state into sliderValueState at most once.
     */
    private var isInitialValue = true
    internal var currentSignature: MetronomeSignature? = null
    internal var isSignatureInteracted = false
    /**
     * Supplies the speeds list, base, min and max that getItemType and updateSelectedIndex read.
     */
    internal val speedRange = LoadingState()
    internal var user: User? = null
    internal val bpmFlow = MutableStateFlow<Int?>(null)
    // The song's bpm as the bpm listener (SetupSpeedUpdate.kt) writes it; bpmFlow stays the bpm the speeds were built
    // around, so onMetronomeChanged still sees the song's bpm as new.
    internal var bpm: Int? = null
    /**
     * Mirrors selectedIndexState as a flow and is written in the same step, so both always carry
     * the same index.
     */
    internal val selectedIndexFlow = MutableStateFlow<Int?>(null)

    val speedState = MutableLiveData<Boolean>()
    val speedTitleState = MutableLiveData<Boolean>()
    val resetEvents = MutableLiveData<MetronomeStatus>()
    val selectedIndexState = MutableLiveData<Int>()
    val selectedIndexCountState = MutableLiveData<Int>()
    val sliderValueState = MutableLiveData<TrackState>()
    val isMetronomeOnState = MutableLiveData<Boolean>(true)
    val speedOptionsState = MutableLiveData<MetronomeSignature?>()
    val speedValueState = MutableLiveData<DownloadPhase>(DownloadPhase.idle)
    val uiEvents = MutableLiveData<String>()

    /**
     * Read-only views of the mutable states above, so observers cannot push values back.
     */
    val speedOutput: LiveData<Boolean> = speedState
    val indexOutput: LiveData<Int> = selectedIndexState
    val indexCountOutput: LiveData<Int> = selectedIndexCountState
    val sliderOutput: LiveData<TrackState> = sliderValueState
    val speedTitleOutput: LiveData<Boolean> = speedTitleState
    val resetOutput: LiveData<MetronomeStatus> = resetEvents
    val isMetronomeOnOutput: LiveData<Boolean> = isMetronomeOnState
    val speedOptionsOutput: LiveData<MetronomeSignature?> = speedOptionsState
    val speedValueOutput: LiveData<DownloadPhase> = speedValueState
    val uiEventsOutput: LiveData<String> = uiEvents

    init {
        viewModelScope.launch(dispatcher) { setupTaskListener() }
        viewModelScope.launch(dispatcher) { setupPremiumContentAccess() }
        viewModelScope.launch(dispatcher) { setupSpeedUpdate() }
        // These launches pass no dispatcher, so they run on viewModelScope's main dispatcher
        // rather than on the injected one.
        viewModelScope.launch { setupMetronomeStatusUpdate() }
        viewModelScope.launch { setupCurrentMetronomeSignatureUpdate() }
        // runBlocking holds the constructing thread until setupUserUpdate returns, and then the
        // same routine is launched again in viewModelScope.
        runBlocking { setupUserUpdate() }
        viewModelScope.launch { setupUserUpdate() }

        // Yields nothing when the repository has no flow or the flow holds null, and then the
        // slider keeps no initial value.
        mixerRepository.getMetronomeTrackStateFlow()?.value?.let {
            if (isInitialValue) {
                sliderValueState.value = it
                isInitialValue = false
            }
        }
        viewModelScope.launch(dispatcher) { setupCurrentTrackState() }
        viewModelScope.launch { setupUpgradabilityState() }
        viewModelScope.launch { setupIsNewPaywallOnMobile() }
        viewModelScope.launch { setupSpeedTitleUpdate() }
    }

    /**
     * Worked example with base 100 and no premium access: 100 gives DEFAULT, 95 gives REGULAR and
     * 120 gives BLOCKED. With premium access the window grows to 25..200. A position outside the
     * list gives REGULAR.
     */
    fun getItemType(position: Int): ItemType {
        val currentSpeed = speedRange.speeds.getOrNull(position)
        // Without premium access only speeds within 90%..110% of the base are selectable, with it 25%..200%
        return if (currentSpeed == null) {
            ItemType.REGULAR
        } else if (
            currentSpeed >= (if (!hasPremiumAccess) (speedRange.base * 0.9).roundToInt() else (speedRange.base * 0.25).roundToInt()) &&
            currentSpeed <= (if (!hasPremiumAccess) (speedRange.base * 1.1).roundToInt() else (speedRange.base * 2.0f).roundToInt())
        ) {
            if (currentSpeed == speedRange.base) ItemType.DEFAULT else ItemType.REGULAR
        } else {
            ItemType.BLOCKED
        }
    }

    /**
     * Worked example with base 120 and multiplier 1.5: the target is 180, clamped to min..max, and
     * its position in speeds becomes the index. If the clamped value is not in the list, indexOf
     * publishes -1.
     */
    internal fun updateSelectedIndex(it: Float) {
        if (needsIndexUpdate) {
            val index = speedRange.speeds.indexOf(
                (speedRange.base * it).roundToInt()
                    .coerceIn(speedRange.min, speedRange.max)
            )
            selectedIndexState.value = index
            selectedIndexFlow.value = index
            needsIndexUpdate = false
        }
    }

    companion object {
        /**
         * One-off snapshot of the metronome track state; null if the repository returns no flow.
         */
        internal fun getMetronomeStateFlow(viewModel: MetronomeSpeedControlsViewModel): TrackState? =
            viewModel.mixerRepository.getMetronomeTrackStateFlow()?.value

        /**
         * One-off snapshot of the signature; null if there is no flow or no value.
         */
        internal fun getMetronomeSignatureFlow(viewModel: MetronomeSpeedControlsViewModel): MetronomeSignature? =
            viewModel.mixerRepository.getMetronomeSignatureFlow()?.value

        /**
         * Sets LiveData values directly, which LiveData only allows on the main thread, so callers
         * must be on it.
         */
        internal fun onMetronomeChanged(
            viewModel: MetronomeSpeedControlsViewModel,
            metronome: Metronome?
        ) {
            val previousBpm = viewModel.bpmFlow.value
            val newBpm = metronome?.bpm
            // With a previous bpm of 120, a new 120 skips the rebuild and a new 90 triggers it. A
            // null bpm always triggers it and builds the speeds around 100.
            val hasBpmUpdate = newBpm == null || newBpm != previousBpm
            if (hasBpmUpdate) {
                viewModel.speedRange.addSpeed(newBpm ?: 100)
                // Publishes the count only when it differs, so observers do not get repeated
                // identical sizes.
                if (viewModel.selectedIndexCountState.value != viewModel.speedRange.speeds.size) {
                    viewModel.selectedIndexCountState.value = viewModel.speedRange.speeds.size
                }
                // Stores the raw bpm, which may be null, rather than the fallback of 100, so the
                // next null bpm also counts as a change.
                viewModel.bpmFlow.value = newBpm
                // When there is no speed flow, the index is left as it was and needsIndexUpdate
                // keeps its earlier value.
                viewModel.mixerRepository.getSpeedFlow()?.let { mixerTrackSpeed ->
                    viewModel.needsIndexUpdate = true
                    viewModel.updateSelectedIndex(mixerTrackSpeed.value)
                }
            }
            // A null metronome leaves the on/off state untouched, so the initial true persists.
            metronome?.let {
                viewModel.isMetronomeOnState.value = it.hasMultipleTracks()
            }
        }
    }
}
