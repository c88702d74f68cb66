/*
 * Publishes the player's playing flag to LiveData; setValue requires the main thread.
 */
package ai.moises.ui.mixerhost

@Suppress("WRAPPING_FUNCTION_BODY")
internal fun MixerHostViewModel.onPlayingUpdate(isPlaying: Boolean) = isPlayingLiveData.setValue(isPlaying)
