/*
 * Forwards every playback position unchanged to songSectionsView so it can mark the current
 * playing time.
 */
package ai.moises.ui.mixerhost

internal class PlaybackPositionObserver(
    private val fragment: MixerHostFragment
) : Function1<Long, Unit> {
    override fun invoke(playbackPosition: Long) {
        fragment.viewBinding.songSectionsView.setCurrentPlayingTime(playbackPosition)
    }
}
