/*
 * Toggle action that reads the chords-enabled flag from featureButtonsState and passes its inverse
 * to the fragment, so true becomes false.
 */
package ai.moises.ui.mixerhost

import androidx.compose.runtime.L0

class ChordsEnabledAction(
    private val fragment: MixerHostFragment,
    private val featureButtonsUiStateDelegate: L0,
) : () -> Unit {
    override fun invoke() {
        val isEnabled =
            !featureButtonsUiStateDelegate.featureButtonsState.chordsEnabled
                .isEnabled
        fragment.setChordsEnabled(isEnabled)
    }
}
