/*
 * Lyrics toggle that inverts the delegate's current lyrics visibility and reports the new value to
 * the view model, so visible becomes hidden.
 */
package ai.moises.ui.mixerhost

import androidx.compose.runtime.L0

class LyricsToggleAction(
    private val fragment: MixerHostFragment,
    private val featureButtonsUiStateDelegate: L0,
) : () -> Unit {
    override fun invoke() {
        val newLyricsState =
            !featureButtonsUiStateDelegate.featureButtonsState.lyricsVisibility.isVisible
        fragment.mixerHostViewModel.onLyricsClicked(newLyricsState)
    }
}
