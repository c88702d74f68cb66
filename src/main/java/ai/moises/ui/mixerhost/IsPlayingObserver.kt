package ai.moises.ui.mixerhost

/**
 * Keeps the play state and player control visibility in step with playback.
 */
class IsPlayingObserver(
    private val fragment: MixerHostFragment,
) : (Boolean) -> Unit {
    override fun invoke(isPlaying: Boolean) {
        fragment.updatePlayingState(isPlaying)

        // While playing, schedule hiding the player control; when paused, show it right away
        if (isPlaying) {
            fragment.scheduleAutoHide()
        } else {
            fragment.showPlayerControl()
        }
    }
}
