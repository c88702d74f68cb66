/*
 * Exposes updateLyricsButtonState as a suspending callback function reference.
 */
package ai.moises.ui.mixerhost

@Suppress("WRAPPING_FUNCTION_BODY")
internal fun MixerHostViewModel.lyricsButtonStateUpdater(): suspend (LyricsButtonState) -> Unit = this::updateLyricsButtonState
