/*
 * Carries everything the playlist screen renders, from header texts and member avatars to song and
 * upload lists. PlaylistEventCollector rewrites songs and uploadSongs through copy and keeps the
 * current songs when no ready list arrives.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.data.SessionState
import ai.moises.domain.model.PlayableTask
import ai.moises.ui.songslistheader.SongUploadState

data class PlaylistUiState(
    val coverUrl: String,
    val title: String,
    val ownerName: String,
    val description: String,
    val showAddButton: Boolean,
    val showInviteButton: Boolean,
    val endDateText: String,
    val descriptionMaxLines: Int,
    val infoCtaText: String,
    val playlistVideoState: PlaylistVideoUiState?,
    val membersTitle: String,
    val membersAvatars: List<MemberAvatarUiState>,
    val networkState: SessionState,
    val deleteState: SessionState,
    val songs: List<PlayableTask>,
    val songsCount: Int,
    val uploadSongs: List<SongUploadState>,
    val cancelUploadId: Long?,
    val tasksRemoved: List<String> = emptyList(),
)
