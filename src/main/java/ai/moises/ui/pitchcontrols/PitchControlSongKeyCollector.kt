/*
 * Maps each emitted playable task to a banner title on PitchControlViewModel, and posts a new
 * title only when the task's song key changes.
 */
package ai.moises.ui.pitchcontrols

import ai.moises.R
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.FlowCollector

internal class PitchControlSongKeyCollector(private val viewModel: PitchControlViewModel) :
    FlowCollector<PlayableTask?> {

    override suspend fun emit(value: PlayableTask?) {
        value?.let { task ->
            val songKey = viewModel.currentSongKeyInteractor.getSongKey(task)?.key

            // Because detectedSongKey starts as null, a first task with no key posts nothing,
            // while a first key of C posts the detected message once.
            if (songKey != viewModel.detectedSongKey) {
                val newBannerTitle = if (songKey == null) {
                    R.string.pitch_controls_analyzing_banner_message
                } else {
                    R.string.pitch_control_key_detected
                }

                viewModel.bannerTitleData.postValue(
                    newBannerTitle
                )
                viewModel.detectedSongKey = songKey
            }
        }
    }
}
