/*
 * Suspends collecting the current playable task flow, ignoring every emitted value.
 */
package ai.moises.ui.mixerlyrics

internal suspend fun MixerLyricsViewModel.setupSeekCallback() {
    getCurrentPlayableTaskInteractor().collect {
    }
}
