/*
 * Releases the current song by delegating to the view model's releaseSong.
 */
package ai.moises.ui.mixerhost

private suspend fun MixerHostViewModel.releaseCurrentSong(): Unit {
    releaseSong()
}
