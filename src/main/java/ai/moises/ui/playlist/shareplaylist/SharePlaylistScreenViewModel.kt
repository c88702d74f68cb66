/*
 * Drives the share-playlist screen through a SharePlaylistUIState flow seeded from the given
 * playlist. Two actions run in viewModelScope. One turns sharing on or off through the repository,
 * and the other turns member editing on or off through the view-only interactor. Each action first
 * checks the network, then moves its toggle to the requested value before the request returns. On
 * an exception it flips the toggle back and sets shareState to Failed. A successful share call
 * replaces the stored playlist's name and invite id, so getShareUrl and getShareMessage build the
 * link from the latest invite id.
 */
package ai.moises.ui.playlist.shareplaylist

import ai.moises.R
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.domain.interactor.updateplaylistviewonly.UpdatePlaylistViewOnlyInteractorImpl
import ai.moises.domain.model.Playlist
import ai.moises.extension.logException
import ai.moises.utils.ConnectivityError
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.PermissionHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.URLDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import resources.ResourceProvider

class SharePlaylistScreenViewModel(
    playlist: Playlist?,
    val resourcesProvider: ResourceProvider,
    val playlistRepository: PlaylistRepositoryContract,
    val updatePlaylistViewOnly: UpdatePlaylistViewOnlyInteractorImpl,
) : ViewModel() {
    companion object {
        /**
         * The brackets are escaped so this matches the literal text [INVITE_ID], not a character
         * class; getShareUrl replaces every match with the invite id.
         */
        val INVITE_ID_REGEX = Regex("\\[INVITE_ID\\]")
    }

    private val mutableUiState: MutableStateFlow<SharePlaylistUIState> = MutableStateFlow(
        SharePlaylistUIState()
    )
    val uiState = mutableUiState

    /**
     * Holds a copy of the constructor argument that onShareClick replaces after each successful
     * call, so the share link uses the invite id from the latest response.
     */
    private var playlist: Playlist? = playlist

    init {
        // isEditEnabled starts true only when a playlist exists and is not view-only; a null
        // playlist leaves both toggles false.
        mutableUiState.update {
            it.copy(
                isShared = this.playlist?.isShared ?: false,
                isEditEnabled = this.playlist != null && !this.playlist!!.viewOnly
            )
        }
    }

    fun onMemberCanEditClick(memberCanEdit: Boolean) {
        viewModelScope.launch {
            try {
                // Fails early when there is no network connection
                val connectivityState = ConnectivityMonitor.connectivityStateFlow
                if (!PermissionHelper.isNetworkAvailable()) {
                    throw ConnectivityError()
                }
                // The toggle moves before the request. If the playlist is null, the method returns
                // here and the toggle keeps the requested value.
                mutableUiState.update { it.copy(isEditEnabled = memberCanEdit) }

                val currentPlaylist = playlist ?: return@launch

                // Every emission refreshes the toggle. Collection stops at the first playlist
                // whose viewOnly matches the request. If the flow ends without one, first throws
                // and the catch below reports Failed.
                updatePlaylistViewOnly(currentPlaylist.id, !memberCanEdit).first { updatedPlaylist ->
                    mutableUiState.update { it.copy(isEditEnabled = !updatedPlaylist.viewOnly) }
                    updatedPlaylist.viewOnly == !memberCanEdit
                }
            } catch (e: Exception) {
                // Any failure, including ConnectivityError, sets the toggle to the opposite of the
                // request. For example, a failed request to allow editing leaves isEditEnabled
                // false.
                mutableUiState.update { it.copy(isEditEnabled = !memberCanEdit, shareState = Failed(e)) }
            }
        }
    }

    fun onShareClick(isShared: Boolean) {
        viewModelScope.launch {
            try {
                // Fails early when there is no network connection
                val connectivityState = ConnectivityMonitor.connectivityStateFlow
                if (!PermissionHelper.isNetworkAvailable()) {
                    throw ConnectivityError()
                }
                val currentPlaylist = playlist ?: return@launch
                val playlistId: String = currentPlaylist.id ?: return@launch
                // Shows the requested value and Inprogress while the request runs.
                mutableUiState.update {
                    it.copy(
                        isShared = isShared,
                        shareState = Inprogress
                    )
                }
                val updatedPlaylist =
                    (playlistRepository as PlaylistRepositoryImpl).sharePlaylist(
                        playlistId, isShared
                    )
                // The name and the invite id are taken from the response; other fields stay as they
                // were.
                playlist = playlist?.copy(name = updatedPlaylist.name, inviteId = updatedPlaylist.inviteId)
                // isShared is set from the response, not from the requested value.
                mutableUiState.update { it.copy(isShared = updatedPlaylist.isShared) }
                mutableUiState.update { it.copy(shareState = Success) }
            } catch (e: Exception) {
                e.logException()
                // The toggle is set to the opposite of the request. For example, a failed attempt
                // to share leaves isShared false.
                mutableUiState.update {
                    it.copy(
                        isShared = !isShared,
                        shareState = Failed(e)
                    )
                }
            }
        }
    }

    /**
     * Returns null until the playlist has an invite id. With a template "x/[INVITE_ID]" and invite
     * id "a%20b", the result is "x/a b", because the whole string is URL-decoded after the
     * replacement.
     */
    fun getShareUrl(): String? {
        val inviteId: String? = playlist?.inviteId

        if (inviteId != null) {
            val invitePlaylistDeepLink =
                resourcesProvider.getString(R.string.deeplink_playlist_invite)
            return URLDecoder.decode(
                invitePlaylistDeepLink.replace(INVITE_ID_REGEX, inviteId),
                "utf-8"
            )
        }

        return null
    }

    fun getShareMessage(): String? {
        // The message is the share title, a blank line, then the link; it is null whenever
        // getShareUrl is null.
        val shareUrl = getShareUrl() ?: return null
        return "${resourcesProvider.getString(R.string.share_playlist_title)}\n\n$shareUrl"
    }
}
