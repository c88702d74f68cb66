package ai.moises.ui.trimselector

import ai.moises.data.DownloadPhase
import ai.moises.data.model.TimeRegion
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.domain.interactor.getoperationstateinteractor.GetOperationStateInteractorImpl
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.player.mixer.operator.MoisesMixerOperator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import jalletec.MixerFeatureTracker
import ai.moises.tracker.playbackcontrolstracker.PlaybackControlsTracker

/**
 * Keeps the trim screen's LiveData in sync with the mixer repository and operator. The operator is
 * switched off for the lifetime of this view model.
 */
internal class TrimSelectorViewModel(
  val mixerRepository: MixerRepositoryCallbacks,
  val mixerOperator: MixerOperator,
  val playbackControlsTracker: PlaybackControlsTracker,
  val featureInteractionTracker: MixerFeatureTracker,
  val getUpgradabilityStateInteractor: GetOperationStateInteractorImpl
) : ViewModel() {

  private var isUpdating = false
  private val mutableTimeRegion = MutableLiveData<Boolean>()
  private val mutableProgress = MutableLiveData<Long>()
  private val mutableSelectedRegion = MutableLiveData<TimeRegion>()
  private val mutableIsPlaying = MutableLiveData<Boolean>()
  private val mutableUpgradability = MutableLiveData(DownloadPhase.idle)
  /**
   * Cleared only in init, so an existing selection is published at most once.
   */
  private var isFirstRegionPending = true

  val isDefaultMixerTrim: LiveData<Boolean> = mutableTimeRegion
  val currentPosition: LiveData<Long> = mutableProgress
  val isPlaying: LiveData<Boolean> = mutableIsPlaying
  val upgradabilityState: LiveData<DownloadPhase> = mutableUpgradability
  val mixerTrim: LiveData<TimeRegion> = mutableSelectedRegion

  init {
    (mixerOperator as MoisesMixerOperator).setActive(false)

    // Publish an already existing trim selection once
    val flow = (mixerRepository as MixerRepositoryImpl).getTrimFlow()
    flow?.let {
      val selectedTimeRegion = it.value
      // A region with zero duration is not published as a selection.
      if (
        selectedTimeRegion.duration > 0 &&
        isFirstRegionPending
      ) {
        isFirstRegionPending = false
        mutableSelectedRegion.value = selectedTimeRegion
      }
    }
    viewModelScope.launch {
      mixerRepository.getTrimFlow()?.collect {
        // Trim updates equal to the published selection are ignored.
        if (!isUpdating && mutableSelectedRegion.value != it) {
          isUpdating = true
          mutableSelectedRegion.value = it
          isUpdating = false
        }
      }
    }

    viewModelScope.launch {
      mixerRepository.isTrimChanged()?.collect {
        // postValue delivers only the latest value if several arrive before the main thread runs.
        mutableTimeRegion.postValue(!it)
      }
    }

    viewModelScope.launch {
      mixerOperator.getPositionFlow().collect {
        mutableProgress.postValue(it)
      }
    }

    viewModelScope.launch {
      mixerOperator.getPlayingFlow().collect {
        mutableIsPlaying.postValue(it)
      }
    }

    viewModelScope.launch {
      getUpgradabilityStateInteractor.invoke().collect {
          mutableUpgradability.postValue(it)
      }
    }
  }

  /** Whether a trim drag of this screen was tracked already (the selector view tracks the first). */
  var isTrimInteractionTracked = false

  /** The name the trim selector view uses for the feature tracker. */
  val mediaInteractionTracker get() = featureInteractionTracker

  /** The reset button: the trim goes back to the whole song. */
  fun resetFlow() {
    val engine = (mixerOperator as MoisesMixerOperator).mixerEngine
    engine.setTrim(TimeRegion(0L, engine.getDuration()))
  }

  /** The play area: pauses while playing, else resumes and records the mixer as the play source. */
  fun togglePlayback() {
    val operator = mixerOperator as MoisesMixerOperator
    if (isPlaying.value == true) {
      operator.pauseEngine()
    } else {
      operator.resumePlayback()
      playbackControlsTracker.trackPlaySource(PlaybackControlsTracker.PlaySource.Mixer)
    }
  }

  override fun onCleared() {
    (mixerOperator as MoisesMixerOperator).setActive(true)
  }
}
