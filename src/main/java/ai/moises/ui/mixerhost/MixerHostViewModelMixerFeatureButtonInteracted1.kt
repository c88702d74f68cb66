/*
 * Waits four seconds, then resets the mixer feature button.
 */
package ai.moises.ui.mixerhost

import kotlinx.coroutines.delay

suspend fun MixerHostViewModel.mixerFeatureButtonInteracted1() {
    delay(4000L)
    resetMixerFeatureButton()
}
