package ai.moises.ui.mixer

// Resets the playback position to zero when invoked.
internal class PlaybackPositionResetHandler(
    private val viewModel: MixerViewModel,
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        // The cause is ignored, so null and any throwable both reset to 0.
        viewModel.playbackPositionHolder.i(0L)
    }
}
