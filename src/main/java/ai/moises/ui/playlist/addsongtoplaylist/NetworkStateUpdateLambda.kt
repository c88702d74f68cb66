/*
 * Posts each session state to the view model's networkState LiveData.
 */
package ai.moises.ui.playlist.addsongtoplaylist

import ai.moises.data.SessionState

class NetworkStateUpdateLambda(val viewModel: AddSongToPlaylistViewModel) {
    suspend fun invoke(state: SessionState) {
        viewModel.networkState.postValue(state)
    }
}
