/*
 * Reacts to adapter changes in SongsListFragment. Range changes hand positionStart to a
 * SongsListFragment$onItemRangeChange$1 run through ExtensionsKt.runWithFragment. Insertions at
 * the top can post a ScrollToTopRunnable for the list.
 */
package ai.moises.ui.songslist;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.crypto.tink.internal.s_2;

import ai.moises.extension.ExtensionsKt;

import recycler.AdapterDataObserver;
import recycler.RecyclerLayoutManager;

public final class SongsListAdapterObserver extends AdapterDataObserver
{
	public final SongsListFragment fragment;
	
	public SongsListAdapterObserver(final SongsListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onItemRangeChanged(final int positionStart, final int itemCount) {
		final SongsListFragment fragment = this.fragment;
		fragment.getClass();
		ExtensionsKt.runWithFragment(fragment, new SongsListFragment$onItemRangeChange$1(fragment, positionStart));
	}
	
	@Override
	public final void onItemRangeInserted(final int positionStart, final int itemCount) {
		final SongsListFragment fragment = this.fragment;
		final s_2 binding = fragment.binding;
		// No binding means there is no view to act on, so the insert is ignored.
		if (binding == null) {
			return;
		}
		final RecyclerView recyclerView = (RecyclerView)binding.g_2;
		final RecyclerLayoutManager layoutManager = recyclerView.getLayoutManager();
		LinearLayoutManager linearLayoutManager;
		// Any other layout manager, or none, ends here without scrolling.
		if (layoutManager instanceof LinearLayoutManager) {
			linearLayoutManager = (LinearLayoutManager)layoutManager;
		}
		else {
			linearLayoutManager = null;
		}
		if (linearLayoutManager == null) {
			return;
		}
		// All three must hold: insert at position 0, scroll state 0 (SCROLL_STATE_IDLE) and N0()
		// equal to 0; an insert at position 2, or one during a fling, does nothing.
		if (positionStart == 0 && recyclerView.getScrollState() == 0 && linearLayoutManager.N0() == 0) {
			final s_2 currentBinding = fragment.binding;
			if (currentBinding == null) {
				return;
			}
			final ConstraintLayout constraintLayout = (ConstraintLayout)currentBinding.b;
			if (constraintLayout == null) {
				return;
			}
			// Posting on the root layout runs the scroll in a later message, after this callback
			// returns.
			constraintLayout.post(new ScrollToTopRunnable(recyclerView));
		}
	}
}
