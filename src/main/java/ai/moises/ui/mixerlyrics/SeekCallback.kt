package ai.moises.ui.mixerlyrics

/**
 * Seek callback for the lyrics display.
 */
internal class SeekCallback(private val viewModel: MixerLyricsViewModel) : (Long) -> Unit {
    /**
     * Lets the view model be passed wherever a (Long) -> Unit seek handler is expected.
     */
    override fun invoke(position: Long) {
        viewModel.isTranscribing.setValue(position)
    }
}
