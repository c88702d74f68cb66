package ai.moises.ui.playlist.editplaylist

import ai.moises.data.StoppedSession
import ai.moises.ui.common.PlaybackControl

/**
 * The edit list's paging callback for RecyclerScrollListener: near the end of the list it asks the
 * playlist's paginator for the next page, unless no paginator is set or a page is loading.
 */
internal class EditPlaylistPageCallback(private val fragment: EditPlaylistFragment) : PlaybackControl {
    private val paginator get() = fragment.viewModel.playlistEditInteractor.paginator

    override fun isEnabled(): Boolean = paginator != null

    override fun isReady(): Boolean = paginator?.state?.value == StoppedSession

    override fun reset() {
        paginator?.loadNextPage()
    }
}
