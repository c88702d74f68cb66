/*
 * Marks the pending restore as scheduled, runs the fragment's pending callback once and clears it,
 * then stops volume animation in the track controls adapter.
 */
package ai.moises.ui.mixer

internal class RecyclerViewResetCallback(private val fragment: MixerFragment) : () -> Unit {
    override fun invoke() {
        fragment.isPendingRestoreScheduled = true
        fragment.pendingCallback?.invoke()
        fragment.pendingCallback = null
        fragment.trackControlsAdapter.animateVolume = false
    }
}
