/*
 * Builds the join screen's UI state once at construction from the optional playlist and string
 * resources, and exposes it as a read-only StateFlow. The init block formats the invite title,
 * swaps its asterisk-marked span for the creator's name and composes an uppercased song-count
 * label. A null playlist gives empty strings and a count of zero. After that, setJoinState is the
 * only method that changes the state.
 */
package ai.moises.ui.joinplaylist

import ai.moises.R
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.domain.interactor.refreshsetlistinteractor.RefreshSetlistInteractor
import ai.moises.domain.model.Playlist

import ai.moises.ui.playlist.playlistslist.RefreshPlaylistInteractor
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import resources.ResourceProvider

class JoinPlaylistViewModel(
    internal val playlist: Playlist?,
    private val resourcesProvider: ResourceProvider,
    internal val playlistRepository: PlaylistRepositoryContract,
    internal val refreshPlaylistInteractor: RefreshPlaylistInteractor,
    internal val refreshSetlistInteractor: RefreshSetlistInteractor,
) : ViewModel() {
    /**
     * The mutable flow stays private; uiState exposes it only through the read-only StateFlow
     * type.
     */
    private val mutableUiState = MutableStateFlow(JoinPlaylistUIState())
    val uiState: StateFlow<JoinPlaylistUIState> = mutableUiState

    init {
        var inviteTitle = resourcesProvider.getFormattedString(
            stringResId = R.string.join_playlist_invite_title,
        )
        val creatorName = playlist?.creatorName ?: ""
        // Replaces the text marked with asterisks by the creator's name
        inviteTitle = inviteTitle.replace(
            Regex("\\*.+\\*"),
            creatorName,
        )
        val playlistName = playlist?.name ?: ""
        val count = playlist?.totalSongs ?: 0
        // The count picks the noun, for example 1 gives the singular string and 0 or 3 give the
        // plural; the whole label, digits included, is then uppercased.
        val songsDescription = "$count ${
            resourcesProvider.getString(
                if (count == 1) R.string.paywall_tips_song_singular else R.string.paywall_tips_song_plural,
            )
        }".uppercase()
        // copy keeps isLoading and joinState at their defaults and sets only the three text
        // fields.
        mutableUiState.update { currentState ->
            currentState.copy(
                inviteTitle = inviteTitle,
                playlistName = playlistName,
                songsDescription = songsDescription,
            )
        }
    }

    /**
     * Replaces only joinState and leaves the texts and loading flag as they are.
     */
    fun setJoinState(joinState: JoinPlaylistState) {
        mutableUiState.update { currentState ->
            currentState.copy(
                joinState = joinState,
            )
        }
    }
}
