/*
 * Keeps the playlist tracks list pinned to the top as its adapter changes. With
 * TYPE_SETUP_ADAPTER_DATA_OBSERVER it reacts to inserts, removals and changes; any other type only
 * reacts to inserts at position 0, with an instant scroll. Removals read progressState, which
 * AppBarOffsetListener writes, so that path depends on the app bar offset.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.extension.ViewRunnable
import ai.moises.extension.doWhenFragmentResumed
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver

class PlaylistAdapterDataObserver(
    val fragment: PlaylistFragment,
    val type: Int
) : AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        when (type) {
            TYPE_SETUP_ADAPTER_DATA_OBSERVER -> {
                val firstPosition = (fragment.viewBinding.playlistTracksRecyclerView.layoutManager as? LinearLayoutManager)
                    ?.findFirstVisibleItemPosition()
                    ?.takeIf { it >= 0 }
                // Inserts are ignored once the list is scrolled off the first item: first visible
                // 3 returns. A null result, from a non-linear manager or no visible item (-1),
                // falls through.
                if (firstPosition != null && firstPosition != 0) {
                    return
                }

                // Only an insert at the head scrolls; an insert at position 5 with the list at the
                // top does nothing.
                if (positionStart == 0) {
                    // Fails early when the view binding is not initialized
                    fragment.viewBinding
                    // The scroll action is built and invoked inside doWhenFragmentResumed, not
                    // directly from this callback.
                    fragment.doWhenFragmentResumed {
                        ScrollToTopAction(this)(this)
                    }
                    return
                }
            }

            else -> {
                if (positionStart == 0) {
                    fragment.viewBinding.playlistTracksRecyclerView.layoutManager?.scrollToPosition(0)
                    return
                }
            }
        }
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        when (type) {
            TYPE_SETUP_ADAPTER_DATA_OBSERVER -> {
                // A head removal, or a zero-count one, smooth-scrolls to 0 only while
                // progressState is 0f, meaning the app bar is fully expanded.
                if (positionStart == 0 || itemCount == 0) {
                    fragment.viewModel.apply {
                        if (progressState.value == 0F) {
                            fragment.viewBinding.playlistTracksRecyclerView.smoothScrollToPosition(0)
                            return
                        }
                    }
                }
            }
        }
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        when (type) {
            TYPE_SETUP_ADAPTER_DATA_OBSERVER -> {
                with(fragment.viewBinding.playlistTracksRecyclerView.layoutManager) {
                    if (this is LinearLayoutManager) {
                        // Changes outside the visible range are ignored, as is any non-linear
                        // layout manager.
                        if (!(positionStart >= findFirstVisibleItemPosition() && positionStart <= findLastVisibleItemPosition())) {
                            return
                        }
                    } else {
                        return
                    }
                }

                // With items 4..10 visible, a change at 7 posts ViewRunnable(0, ...) on the
                // recycler after 100 ms; a change at 12 returns earlier.
                with(fragment.viewBinding.playlistTracksRecyclerView) {
                    postDelayed(ViewRunnable(0, this), 100)
                }
            }
        }
    }

    companion object {
        /**
         * Selects full handling; any other value gets only the insert-at-head scroll.
         */
        const val TYPE_SETUP_ADAPTER_DATA_OBSERVER = 0
    }
}
