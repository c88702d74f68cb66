/*
 * Holds pan-screen state for one track. The extension functions in this package read trackId and
 * the injected mixer, tracker and interactor dependencies, then write their results into the
 * mutable LiveData fields, which the UI observes through read-only views. trackId must be set
 * before reset or setTrackPan have any effect.
 */
package ai.moises.ui.trackpan

import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.domain.interactor.resettrackbalanceinteractor.ResetTrackBalanceInteractorImpl
import ai.moises.domain.interactor.settrackbalanceinteractor.SetTrackBalanceInteractorImpl
import ai.moises.player.mixer.operator.MoisesMixerOperator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jalletec.MixerFeatureTracker
import trackinteraction.TrackInteractionTracker
import app.paywall.model.TrackState

/**
 * The dependencies are internal so that the package's extension functions can reach them.
 */
class TrackPanViewModel internal constructor(
    internal val mixerRepository: MixerRepositoryCallbacks,
    internal val mixerOperator: MoisesMixerOperator,
    internal val trackInteractionTracker: TrackInteractionTracker,
    internal val featureInteractionTracker: MixerFeatureTracker,
    internal val setTrackBalanceInteractor: SetTrackBalanceInteractorImpl,
    internal val resetTrackBalanceInteractor: ResetTrackBalanceInteractorImpl,
) : ViewModel() {
    /**
     * Written by setupTrackState and collectTrackStateFlow, and null until a state has been
     * published.
     */
    internal val mutableTrackState = MutableLiveData<TrackState?>()

    val trackState: LiveData<TrackState?>
        get() = mutableTrackState

    /**
     * Fed by setupDefaultTrackState, with no value until the first emission.
     */
    internal val mutableTrackEvents = MutableLiveData<Boolean>()

    val trackEvents: LiveData<Boolean>
        get() = mutableTrackEvents

    /**
     * While this is null, reset and setTrackPan skip all of their work.
     */
    var trackId: String? = null
}
