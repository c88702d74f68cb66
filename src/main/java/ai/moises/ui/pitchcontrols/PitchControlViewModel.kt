/*
 * Holds state for the pitch sheet and starts every collector from init, so all of them run for the
 * life of viewModelScope. The current playable task feeds the banner title and detected key. The
 * mixer pitch flow feeds a wheel position and a default-pitch flag. User changes feed the premium
 * extended-range flag, which is written by a blocking read, a dispatcher coroutine and each user
 * emission, and the last write wins.
 */
package ai.moises.ui.pitchcontrols

import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.chordtransposer.ExtendedChordTransposer
import ai.moises.domain.interactor.getcurrentsongkeyinteractor.GetCurrentSongKeyInteractorImpl
import ai.moises.domain.interactor.gethaspremiumaccesstowheelmixercontrollersinteractor.GetHasPremiumAccessToWheelMixerControllersInteractorImpl
import ai.moises.domain.interactor.shouldshownewpaywalluxinteractor.GetNewPaywallMobileInteractor
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import kotlinx.coroutines.runBlocking
import jalletec.MixerFeatureTracker

@HiltViewModel
internal class PitchControlViewModel @Inject constructor(
    dispatcher: CoroutineDispatcher,
    val mixerRepository: MixerRepositoryCallbacks,
    internal val userRepository: UserMarker,
    internal val mixerOperator: MixerOperator,
    internal val featureInteractionTracker: MixerFeatureTracker,
    private val hasPremiumAccessInteractor: GetHasPremiumAccessToWheelMixerControllersInteractorImpl,
    val currentSongKeyInteractor: GetCurrentSongKeyInteractorImpl,
    internal val currentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    internal val chordTransposer: ExtendedChordTransposer,
    getNewPaywallMobileInteractor: GetNewPaywallMobileInteractor
) : ViewModel() {

    var isInitialized = false
    /**
     * True when the user has premium wheel access; the fragment then opens all of pitchRange
     * instead of only -1..1.
     */
    var isExtendedRange = false
    /**
     * The last song key seen by the collector, where null means no key yet; it is also sent with
     * the dismiss analytics event.
     */
    var detectedSongKey: String? = null

    val bannerTitleData = MutableLiveData<Int>()

    @JvmField internal val pitchData = MutableLiveData<Int>()

    @JvmField internal val defaultPitchData = MutableLiveData<Boolean>()

    /**
     * Twenty-five semitone steps from -12 to 12, where an index into this list is a wheel
     * position, so index 12 is pitch 0.
     */
    val pitchRange: List<Int> = (-12..12).toList()

    var isFirstLoad = true

    val bannerTitle: LiveData<Int> = bannerTitleData

    val pitch: LiveData<Int> = pitchData

    val defaultPitch: LiveData<Boolean> = defaultPitchData

    init {
        setupPremiumContentAccess(dispatcher)
        setupSongKey(dispatcher)
        setupPitchUpdate()
        setupUserUpdateListener()
    }

    private fun setupSongKey(dispatcher: CoroutineDispatcher) {
        viewModelScope.launch(dispatcher) {
            currentPlayableTaskInteractor()
                .collect(PitchControlSongKeyCollector(this@PitchControlViewModel))
        }
    }

    private fun setupPitchUpdate() {
        viewModelScope.launch {
            // The wheel takes the first pitch as its position in pitchRange (PitchControlsCollector).
            (mixerRepository as MixerRepositoryImpl).getPitchFlow()?.collect(PitchControlsCollector(this@PitchControlViewModel, 0))
        }
        // This second collector of the same flow writes defaultPitchData with value, which is
        // allowed because viewModelScope defaults to the main dispatcher.
        viewModelScope.launch {
            (mixerRepository as MixerRepositoryImpl).getPitchFlow()?.collect { rawPitch ->
                defaultPitchData.value = rawPitch.toInt() == 0
            }
        }
    }

    private fun setupUserUpdateListener() {
        // Blocks construction until access is known, so isExtendedRange is set before the fragment
        // first asks for item types.
        runBlocking {
            isExtendedRange = hasPremiumAccessInteractor()
        }
        viewModelScope.launch {
            // Each user change re-reads access, so the selectable range follows upgrades while the
            // sheet is open.
            (userRepository as UserRepositoryImpl).getCurrentUserAsFlow().collect {
                isExtendedRange = hasPremiumAccessInteractor()
            }
        }
    }

    private fun setupPremiumContentAccess(dispatcher: CoroutineDispatcher) {
        // Reads access again on the injected dispatcher, and its result may land after the
        // blocking read and overwrite it.
        viewModelScope.launch(dispatcher) {
            isExtendedRange = hasPremiumAccessInteractor()
        }
    }
}
