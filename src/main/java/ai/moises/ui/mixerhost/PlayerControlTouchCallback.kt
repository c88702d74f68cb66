/*
 * Schedules the fragment's auto-hide only when a drag ends, which is a false value; true is
 * ignored, so hiding never starts mid-drag.
 */
package ai.moises.ui.mixerhost

internal class PlayerControlTouchCallback(
    private val fragment: MixerHostFragment
) : Function1<Boolean, Unit> {
    override fun invoke(isDragging: Boolean) {
        if (!isDragging) {
            fragment.scheduleAutoHide()
        }
    }
}
