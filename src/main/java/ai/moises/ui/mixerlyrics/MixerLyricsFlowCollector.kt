/*
 * Collects flow values into MixerLyricsViewModel, with type choosing the handling: type 0 follows
 * the current playable task, types 1 and 2 copy into isSeeking and playbackTime, and other types
 * turn a playback time into the isLoading flag.
 */
package ai.moises.ui.mixerlyrics

import ai.moises.data.service.local.songsettings.LimitedFeatures
import ai.moises.domain.model.PlayableTask
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MoisesMixerOperator
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MixerLyricsFlowCollector(
    private val viewModel: MixerLyricsViewModel,
    private val type: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                // When the task matches this view model's, the seek callback is added and the
                // song-time job restarted; any other task, null included, removes the callback.
                val newPlayableTask = value as PlayableTask?
                if (newPlayableTask?.taskId == viewModel.taskId) {
                    ((viewModel.mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine).addListener(
                        viewModel.onSeekCallback
                    )
                    // Cancelling the previous job first keeps only one song-time listener per view
                    // model.
                    viewModel.songTimeJob?.cancel()
                    viewModel.songTimeJob = viewModel.viewModelScope.launch {
                        songTimeListener(
                            viewModel
                        )
                    }
                } else {
                    ((viewModel.mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine).removeListener(
                        viewModel.onSeekCallback
                    )
                }
            }

            1 -> viewModel.isSeeking.value = value as Boolean
            2 -> viewModel.playbackTime.value = value as Long
            else -> {
                val time = value as Long
                if (time >= 0) {
                    val taskId = viewModel.taskId
                    val paywallControls = viewModel.paywallControls
                    // The limit holds from 60000 on: 60000 on a non-premium, non-demo lyrics lock
                    // for this task gives true, while 59999 gives false.
                    val isDemo =
                        time >= 60000 && !paywallControls.isPremium &&
                                paywallControls.limitedFeature == LimitedFeatures.Lyrics && !paywallControls.isDemo && taskId == paywallControls.taskId
                    // True only when the new paywall is on, the limit is reached and playback
                    // runs; a null flag counts as false.
                    viewModel.isLoading.value =
                        viewModel.isNewPaywallState.value == true && isDemo && viewModel.isPlaying.value == true
                }
            }
        }
    }
}
