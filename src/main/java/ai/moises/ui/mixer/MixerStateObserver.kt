/*
 * Routes three LiveData streams to the mixer fragment's views, using the type code given at
 * construction. Type 0 sends track control states to the adapter's differ. Type 1 rebuilds the
 * chords view. Every other type is treated as a mixer event stream.
 */
package ai.moises.ui.mixer

import ai.moises.data.model.ChordPoint
import ai.moises.player.mixer.MixerEvent
import ai.moises.player.mixer.OnSeeking
import androidx.lifecycle.Observer

class MixerStateObserver(
    private val fragment: MixerFragment,
    private val type: Int,
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (type) {
            MIXER_TRACK_STATE -> {
                // A null list is passed on to submitList unchanged.
                value as List<TrackControlState>?
                fragment.trackControlsAdapter.differ.submitList(value)
            }
            CHORDS_STATE -> {
                (value as List<ChordPoint>?)?.let {
                    // A null chord list is skipped. Otherwise the list is copied into a new
                    // ArrayList before being handed to the view.
                    fragment.viewBinding.chords.setupChordsView(ArrayList(it))
                }
            }
            else -> {
                value as MixerEvent
                // Only OnSeeking moves the chords view's seek time. Every other mixer event ends
                // the seek.
                if (value is OnSeeking) {
                    fragment.viewBinding.chords.setSeekTime(value.position)
                } else {
                    fragment.viewBinding.chords.endSeek()
                }
            }
        }
    }

    companion object {
        private const val MIXER_TRACK_STATE = 0
        private const val CHORDS_STATE = 1
    }
}
