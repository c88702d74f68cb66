/*
 * Puts the task's name, or nothing for a null task, into the marquee text, then relayouts, stops,
 * redraws and restarts its animator when one exists.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.PlayableTask

internal class MixerHostFragmentSetupSongTitleObserver(
    private val mixerHostFragment: MixerHostFragment
) : (PlayableTask?) -> Unit {
    override fun invoke(task: PlayableTask?) {
        with(mixerHostFragment) {
            viewBinding.marqueeText.text = task?.name
            viewBinding.marqueeText.apply {
                requestLayout()
                stopMarquee()
                invalidate()
                marqueeAnimator?.start()
            }
        }
    }
}
