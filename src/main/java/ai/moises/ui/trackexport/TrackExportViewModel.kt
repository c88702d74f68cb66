/*
 * Holds the task, track and audio mix request that the export dialog reads. setTaskAndTrack stores
 * the task, looks the track up by id in the mixer engine's current track list, then launches a
 * coroutine that asks the interactor for that track's mix request. audioMixRequest stays null
 * until the coroutine assigns it, and it is never assigned when no track matched or the match is
 * not a LocalTrack.
 */
package ai.moises.ui.trackexport

import ai.moises.audiomixer.AudioMixRequest
import ai.moises.data.model.LocalTrack
import ai.moises.data.model.Track
import ai.moises.domain.interactor.gettrackaudiomixrequestinteractor.GetTrackAudioMixRequestInteractorImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.player.mixer.operator.MoisesMixerOperator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
internal class TrackExportViewModel @Inject constructor(
    internal val mixerOperator: MixerOperator,
    private val getTrackAudioMixRequestInteractor: GetTrackAudioMixRequestInteractorImpl,
) : ViewModel() {
    var task: PlayableTask? = null
    var track: Track? = null
    var audioMixRequest: AudioMixRequest? = null

    internal fun setTaskAndTrack(playableTask: PlayableTask, trackId: String) {
        task = playableTask
        // find returns the first track whose id matches, or null; null entries in the list are
        // skipped by the safe call.
        track = (mixerOperator as MoisesMixerOperator).mixerEngine.getTrackList().find {
            it?.id == trackId
        }
        updateAudioMixRequest()
    }

    private fun updateAudioMixRequest() {
        // viewModelScope runs on the main dispatcher and is cancelled when the view model is
        // cleared, so an unfinished request is then dropped.
        viewModelScope.launch {
            task?.let { playableTask ->
                (track as? LocalTrack)?.let { localTrack ->
                    audioMixRequest = getTrackAudioMixRequestInteractor(
                        task = playableTask,
                        track = localTrack
                    )
                }
            }
        }
    }
}
