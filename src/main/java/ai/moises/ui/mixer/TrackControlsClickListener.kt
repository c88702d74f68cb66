/*
 * Muting and unmuting both go through the holder. The slider level is saved in lastVolume before
 * the slider animates to 0, and later it is restored from there. Then the container's activated
 * state is flipped, and the fragment's view model toggles the track.
 */
package ai.moises.ui.mixer

import android.view.HapticFeedbackConstants
import android.view.View
import kotlin.math.roundToInt

// kind 0 handles a click on a blocked stem, any other kind toggles the track's mute state
class TrackControlsClickListener(val holder: TrackControlsViewHolder, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                val adapter = holder.adapter
                val classAdapter = adapter.trackControlsListener
                val visibility = holder.trackRole
                val notificationsListener = classAdapter.fragment
                // trackRole may still be null here, and it is passed to the fragment unchanged.
                notificationsListener.onBlockedStemClicked(visibility)
            }

            else -> {
                var progress: Int
                if (view.isActivated) {
                    val volumeSelector = holder.binding.volumeSelector
                    // A zero level is not saved, so an earlier saved volume survives and unmuting
                    // a slider already dragged to 0 restores that prior level.
                    if (volumeSelector.progress != 0) {
                        holder.lastVolume = volumeSelector.progress
                    }
                    holder.setVolumeAnimated(0)
                } else {
                    val max = holder.binding.volumeSelector.max
                    // When nothing was saved, the fallback is the track's volume fraction times
                    // the slider max, rounded. For example, 0.8 with max 100 gives 80, and with no
                    // trackControlState the result is 0.
                    progress = holder.lastVolume ?: run {
                        var volume: Int? = null
                        holder.trackControlState?.let { volume = (it.trackState.volume * max).roundToInt() }
                        volume ?: 0
                    }
                    holder.setVolumeAnimated(progress)
                }
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // This toggles controlsContainer's activated state, while the branch above reads
                // the clicked view's own state.
                holder.binding.controlsContainer.setActivated(holder.binding.controlsContainer.isActivated.not())
                val trackId = holder.trackId
                // The view model is notified only when both trackId and trackType are set.
                // Otherwise only the slider and the container change.
                if (trackId != null) {
                    val type = holder.trackType
                    if (type != null) {
                        val classAdapter = holder.adapter.trackControlsListener
                        val trackActivatedListener = classAdapter.fragment
                        trackActivatedListener.viewModel.toggleTrackActivatedState(type, trackId)
                    }
                }
            }
        }
    }
}
