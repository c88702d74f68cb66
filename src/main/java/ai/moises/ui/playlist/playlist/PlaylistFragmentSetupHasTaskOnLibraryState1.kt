/*
 * Maps each library session state onto the playlist screen's loading indicator, add-song and
 * invite buttons, and connection-error view, and is invoked once per emitted SessionState. A
 * stopped session shows the loader only when nothing else is on screen. A loaded session hides the
 * loader and decides button visibility from the view model's flag, guest status and playlist
 * scope. A failed load hides the loader, re-runs the empty-library check and reports a
 * lost-connection API error.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.ApiError
import ai.moises.data.DataFailed
import ai.moises.data.DataLoaded
import ai.moises.data.SessionState
import ai.moises.data.StoppedSession
import ai.moises.exception.LostConnectionException

internal class PlaylistFragmentSetupHasTaskOnLibraryState1(
    private val fragment: PlaylistFragment
) : Function1<SessionState, Unit> {
    override fun invoke(state: SessionState) {
        if (state == StoppedSession) {
            val pbLoading = fragment.viewBinding.loadingState
            val layoutEmptyScreen = fragment.viewBinding.playlistEmptyLibraryContainer
            // Loading is only shown while nothing else fills the screen
            pbLoading.visibility = if (layoutEmptyScreen.visibility == android.view.View.VISIBLE ||
                fragment.uploadTaskAdapter?.getVisibleItemCount() != 0
            ) {
                android.view.View.GONE
            } else {
                android.view.View.VISIBLE
            }
            fragment.setConnectionErrorVisible(false)
        } else if (state is DataLoaded) {
            val binding = fragment.viewBinding
            binding.loadingState.visibility = android.view.View.GONE
            val scalaUIButton = binding.playlistAddSong
            // When initialFlag is not true the button always shows; otherwise it is hidden for
            // guests, and missing playlist data counts as a guest.
            val isVisible = if (fragment.viewModel.initialFlag == true) {
                val isGuest = fragment.viewModel.playlistData.value?.isGuest
                    ?: true
                !isGuest
            } else {
                true
            }
            scalaUIButton.visibility = if (isVisible) {
                android.view.View.VISIBLE
            } else {
                android.view.View.GONE
            }
            // Hidden when initialFlag is true or the current playlist is global; a null playlist
            // counts as not global, so the button shows.
            binding.playlistInviteMembersButton.visibility =
                if (fragment.viewModel.initialFlag == true ||
                    (fragment.viewModel.currentPlaylist?.isGlobal == true)
                ) {
                    android.view.View.GONE
                } else {
                    android.view.View.VISIBLE
                }
            fragment.setConnectionErrorVisible(false)
        } else if (state is DataFailed) {
            fragment.viewBinding.loadingState.visibility = android.view.View.GONE
            fragment.checkEmptyLibrary()
            AnalyticsManager.register(
                ApiError(
                    "PlaylistFragment.hasTaskOnLibraryState",
                    LostConnectionException()
                )
            )
        }
    }
}
