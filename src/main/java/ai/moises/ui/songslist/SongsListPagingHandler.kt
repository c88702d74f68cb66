package ai.moises.ui.songslist

import ai.moises.data.StoppedSession
import ai.moises.ui.common.CommonMarker
import ai.moises.ui.common.PlaybackControl

/**
 * The songs list's action listener for the empty library message: the message's button opens the
 * paywall through [fragment]'s main activity. Also the list's paging callback for
 * RecyclerScrollListener: near the end of the list it asks the library's pager for the next page,
 * unless no pager is set or a page is loading.
 */
class SongsListPagingHandler(val fragment: SongsListFragment) : CommonMarker, PlaybackControl {
    private val pager get() = fragment.viewModel.taskListInteractor.taskPaginationHandler

    override fun isEnabled(): Boolean = pager != null

    override fun isReady(): Boolean = pager?.state?.value == StoppedSession

    override fun reset() {
        pager?.loadNextPage()
    }
}
