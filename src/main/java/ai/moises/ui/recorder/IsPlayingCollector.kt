/*
 * Copies the playing flag into the UI state, retrying compare-and-set so a concurrent state write
 * is not lost.
 */
package ai.moises.ui.recorder

class IsPlayingCollector(private val viewModel: RecorderViewModel) {
    suspend fun collect(isPlaying: Boolean) {
        while (true) {
            val value = viewModel.uiState.value
            val update = value.copy(isPlaying = isPlaying)
            if (viewModel._uiState.compareAndSet(value, update)) break
        }
    }
}
