/*
 * Composes the playlist's upload area. It collects the view model's UI state, lists the uploading
 * songs with a cancel callback, and shows a header with the song count. A change of cancelUploadId
 * restarts an effect that asks for cancel confirmation through CreateUploadTaskEffect. Test tags
 * are exposed as resource ids through UploadTaskSemantics.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.ui.songslistheader.SongsHeader
import ai.moises.ui.songslistheader.UploadSongsList
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass

/**
 * Reads the state's current value; reading it during composition makes the composable recompose
 * when the state changes.
 */
private val uiStateOf: (State<PlaylistUiState>) -> PlaylistUiState = { it.value }

internal class UploadTaskContent(
    private val fragment: PlaylistFragment,
) {

    @OptIn(androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    operator fun invoke() {
        val windowSize = calculateWindowSizeClass(fragment.requireActivity())
        val uiState = fragment.viewModel.uiStateFlow.collectAsState()
        // Remembered so that the same callback instance reaches UploadSongsList across
        // recompositions.
        val cancelUpload = remember { CancelUploadClickAction(fragment) }

        LaunchedEffect(uiStateOf(uiState).cancelUploadId) {
            CreateUploadTaskEffect(fragment, uiState).run()
        }

        Column(
            Modifier
                .fillMaxWidth()
                .semantics(false, UploadTaskSemantics)
        ) {
            UploadSongsList(uiStateOf(uiState).uploadSongs, windowSize, onCancelClick = cancelUpload)
            SongsHeader(
                uiStateOf(uiState).songsCount,
                testTag = "playlist_number_of_songs",
            )
        }
    }

}
