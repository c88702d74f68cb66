/*
 * Renders the playlist header in Compose from the view model's UI state flow and routes its clicks
 * back into the fragment. It collects the state and feeds it to PlaylistHeader. It then adds a
 * video section only when a video with a thumbnail is present. Every click handler reads the
 * current playlist from the view model when it runs, not when it is composed. It shows dialogs in
 * the fragment's child fragment manager, or hands URLs to WebViewLauncher. The add, invite, info,
 * members and video actions each check their own conditions and do nothing when data is missing.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.BrandedSetlistEvent
import ai.moises.analytics.BrandedMediaClickedEvent
import ai.moises.data.model.PlaylistType
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.common.videoSection
import ai.moises.ui.playlist.setlistmembers.SetlistMembersFragment
import ai.moises.ui.videoplayer.VideoPlayerFragment
import ai.moises.utils.WebViewLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import app.paywall.model.OpenUrl
import app.paywall.model.PlayVideo
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass

internal class PlaylistHeaderContent(
    private val fragment: PlaylistFragment
) {
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class, ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke() {
        ScalaTheme {
            // Window size is computed from the hosting activity, so requireActivity throws if the
            // fragment is not attached when this composes.
            val windowSizeClass = calculateWindowSizeClass(fragment.requireActivity())
            // Each new value of uiStateFlow recomposes the header with the latest cover, texts,
            // button flags and member avatars.
            val playlistHeaderState by fragment.viewModel.uiStateFlow.collectAsState()
            Column(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        // Exposes Compose test tags as view resource ids, so UI automation tools
                        // can find the header's elements.
                        testTagsAsResourceId = true
                    }
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 8.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                PlaylistHeader(
                    playlistHeaderState.coverUrl,
                    playlistHeaderState.title,
                    playlistHeaderState.description,
                    playlistHeaderState.ownerName,
                    playlistHeaderState.descriptionMaxLines,
                    Modifier,
                    windowSizeClass,
                    { rect ->
                        fragment.viewModel.playlistNameY.value = rect.bottom
                    },
                    playlistHeaderState.showAddButton,
                    playlistHeaderState.showInviteButton,
                    {
                        fragment.showPlaylistAddOptions()
                    },
                    {
                        fragment.showInviteOrShare()
                    },
                    playlistHeaderState.endDateText,
                    playlistHeaderState.infoCtaText,
                    {
                        val playlist = fragment.viewModel.currentPlaylist
                        // A null or blank info URL makes the click do nothing, including no
                        // analytics event.
                        val infoUrlToOpen = playlist?.metadata?.infoUrl?.takeIf { it.isNotBlank() }
                        if (infoUrlToOpen != null) {
                            val currentPlaylist = fragment.viewModel.currentPlaylist
                            // Only branded playlists log a media-click event; other types open the
                            // URL without tracking.
                            if (currentPlaylist != null && currentPlaylist.type == PlaylistType.Branded) {
                                AnalyticsManager.register(
                                    BrandedMediaClickedEvent(
                                        currentPlaylist.id,
                                        BrandedSetlistEvent.MediaType.Playlist,
                                        infoUrlToOpen,
                                        null
                                    )
                                )
                            }
                            WebViewLauncher.openUrl(infoUrlToOpen)
                        }
                    },
                    playlistHeaderState.membersTitle,
                    playlistHeaderState.membersAvatars,
                    {
                        // With member management disabled, tapping the members row does nothing.
                        if (fragment.viewModel.isSetlistMemberManagementEnabled()) {
                            val playlist = fragment.viewModel.playlistLiveData.value
                            // A loaded playlist that is neither shared nor global goes to the
                            // invite/share flow. A shared or global playlist, or no loaded
                            // playlist, falls through to the members sheet. That decision uses
                            // playlistLiveData, while the sheet receives playlistData.
                            if (playlist != null && !playlist.isShared && !playlist.isGlobal) {
                                fragment.showInviteOrShare()
                            } else {
                                val membersPlaylist = fragment.viewModel.playlistData.value
                                if (membersPlaylist != null) {
                                    val fragmentManager = fragment.getChildFragmentManagerOrNull()
                                    if (fragmentManager != null &&
                                        fragment.viewModel.isSetlistMemberManagementEnabled()
                                    ) {
                                        // The tag check keeps a second tap from opening a
                                        // duplicate members sheet while one is already showing.
                                        if (fragmentManager.findFragmentByTag(
                                                "ai.moises.ui.playlist.setlistmembers.SetlistMembersFragment"
                                            ) == null
                                        ) {
                                            val setlistMembersFragment = SetlistMembersFragment()
                                            setlistMembersFragment.arguments =
                                                bundleOf("arg_playlist" to membersPlaylist)
                                            setlistMembersFragment.show(
                                                fragmentManager,
                                                "ai.moises.ui.playlist.setlistmembers.SetlistMembersFragment"
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                )
                // A video with a blank thumbnail URL counts as no video, so the section is omitted
                // entirely.
                val priorityVideo = playlistHeaderState.playlistVideoState
                    ?.takeIf { it.thumbUrl.isNotBlank() }
                if (priorityVideo != null) {
                    videoSection(
                        priorityVideo.thumbUrl,
                        priorityVideo.title,
                        priorityVideo.durationText,
                        null,
                        {
                            val viewModel = fragment.viewModel
                            // Picks a video from the current playlist and resolves what opening it
                            // means. Any null along the chain, such as no playlist, yields no
                            // action.
                            val openVideoAction = viewModel.currentPlaylist
                                ?.let { viewModel.selectVideo(it) }
                                ?.let { viewModel.openVideoActionInteractor.getOpenVideoAction(it) }
                            // PlayVideo opens an in-app player dialog with the title and URL, and
                            // OpenUrl goes to the web view. Any other result, or null, ignores the
                            // tap.
                            if (openVideoAction is PlayVideo) {
                                val fragmentManager = fragment.getChildFragmentManagerOrNull()
                                if (fragmentManager != null) {
                                    val videoUrl = openVideoAction.videoUrl
                                    val videoPlayerFragment = VideoPlayerFragment()
                                    videoPlayerFragment.arguments = bundleOf(
                                        "ARG_VIDEO_TITLE" to openVideoAction.title,
                                        "ARG_VIDEO_URL" to videoUrl
                                    )
                                    videoPlayerFragment.show(
                                        fragmentManager,
                                        "ai.moises.ui.videoplayer.VideoPlayerFragment"
                                    )
                                }
                            } else if (openVideoAction is OpenUrl) {
                                WebViewLauncher.openUrl(
                                    openVideoAction.url
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}
