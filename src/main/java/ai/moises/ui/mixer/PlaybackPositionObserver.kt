/*
 * Forwards each playback position to the chords view, which must receive a non-null value.
 */
package ai.moises.ui.mixer

internal class PlaybackPositionObserver(private val fragment: MixerFragment) : (Long?) -> Unit {
    override fun invoke(position: Long?) {
        fragment.viewBinding.chordsView.setTimePosition(position!!)
    }
}
