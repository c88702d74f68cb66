/*
 * Runs one trim selector step, chosen by mode, against the fragment's views and view model. Mode 0
 * does no work itself: it posts new instances with modes 2 and 1, so the label refresh and the
 * resume run later on the UI queue.
 */
package ai.moises.ui.trimselector

import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.tracker.playbackcontrolstracker.PlaybackControlsTracker.PlaySource

class TrimSelectorRunnable(
    private val fragment: TrimSelectorFragment,
    private val mode: Int
) : Runnable {

    // 0: refresh the time label and optionally resume playback, 1: resume playback, otherwise: refresh the time label
    override fun run() {
        when (mode) {
            0 -> {
                // If the fragment's view is already gone, the safe call skips the refresh.
                fragment.view?.post(TrimSelectorRunnable(fragment, 2))

                if (fragment.wasPlaying) {
                    fragment.viewBinding.timeSelector.post(TrimSelectorRunnable(fragment, 1))
                }
            }
            1 -> {
                val viewModel = fragment.viewModel
                val mixerOperator = viewModel.mixerOperator as MoisesMixerOperator
                mixerOperator.resumePlayback()
                viewModel.playbackControlsTracker
                    .trackPlaySource(PlaySource.Mixer)
            }
            else -> {
                val viewModel = fragment.viewModel
                val binding = fragment.viewBinding
                val progress = binding.timeSelector.currentProgress
                val engine =
                    (viewModel.mixerOperator as MoisesMixerOperator).mixerEngine
                // The selector progress is a fraction of the trim region, e.g. start 10000,
                // duration 60000 and progress 0.25 give 10000 + 15000 = 25000.
                val time = engine.getTrimRegion().let { it.startTime + (it.duration * progress).toLong() }
                fragment.updateTimeLabel(time)
            }
        }
    }
}
