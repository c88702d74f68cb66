/*
 * Mirrors seeking on the sections view. An OnSeeking event sets the seeking position, and any
 * other mixer event clears it, so the seek marker lasts only while seeking events keep arriving.
 */
package ai.moises.ui.mixerhost

import ai.moises.player.mixer.MixerEvent
import ai.moises.player.mixer.OnSeeking

internal class SeekEventObserver(
    private val fragment: MixerHostFragment
) : Function1<MixerEvent, Unit> {
    override fun invoke(mixerEvent: MixerEvent) {
        if (mixerEvent is OnSeeking) {
            val position = mixerEvent.position
            fragment.viewBinding.sectionsView.setCurrentSeekingPosition(position)
            // The return keeps the clear below from undoing the position just set.
            return
        }
        fragment.viewBinding.sectionsView.clearCurrentSeekingPosition()
    }
}
