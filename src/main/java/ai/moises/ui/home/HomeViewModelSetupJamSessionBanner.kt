/*
 * Builds a state flow of playlists and drives the jam session banner from it through reset and
 * update handlers.
 */
package ai.moises.ui.home

import ai.moises.extension.collectUntil
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

suspend fun HomeViewModel.setupJamSessionBanner() {
    // The suspending stateIn waits for the first playlists value before returning.
    val playlistsStateFlow = playlistsProvider.getPlaylists().map {
        it
    }.stateIn(viewModelScope)
    playlistsStateFlow.collectUntil(jamSessionBannerReset(), jamSessionBannerUpdate(this))
}
