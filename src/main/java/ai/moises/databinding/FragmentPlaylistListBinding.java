// View binding of res/layout/fragment_playlist_list.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ai.moises.R;

/**
 * Binds the playlist list layout: a LinearLayout root with a header, intro text, a
 * swipe-to-refresh RecyclerView, an empty-list container with a progress bar, three buttons typed
 * only as View, and a nested error-state binding. inflate builds the tree, and bind resolves every
 * child by ID in one pass, wrapping the stateLayout view in its own ViewStateErrorBinding.
 */
public final class FragmentPlaylistListBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;
    public final View button;
    public final ProgressBar emptyViewProgressBar;
    public final LinearLayout header;
    public final TextView introTextView;
    public final View newPlaylistButton;
    public final FrameLayout playlistEmptyListContainer;
    public final View playlistItemHeaderNewButton;
    public final RecyclerView playlistRecyclerView;
    public final SwipeRefreshLayout playlistSwipeRefresh;
    /**
     * This is a binding object, not a view: the layout under stateLayout is bound separately and
     * stored here whole.
     */
    public final ViewStateErrorBinding stateLayout;

    private FragmentPlaylistListBinding(LinearLayout rootView, View button, ProgressBar emptyViewProgressBar, LinearLayout header, TextView introTextView, View newPlaylistButton, FrameLayout playlistEmptyListContainer, View playlistItemHeaderNewButton, RecyclerView playlistRecyclerView, SwipeRefreshLayout playlistSwipeRefresh, ViewStateErrorBinding stateLayout) {
        this.rootView = rootView;
        this.button = button;
        this.emptyViewProgressBar = emptyViewProgressBar;
        this.header = header;
        this.introTextView = introTextView;
        this.newPlaylistButton = newPlaylistButton;
        this.playlistEmptyListContainer = playlistEmptyListContainer;
        this.playlistItemHeaderNewButton = playlistItemHeaderNewButton;
        this.playlistRecyclerView = playlistRecyclerView;
        this.playlistSwipeRefresh = playlistSwipeRefresh;
        this.stateLayout = stateLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPlaylistListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. addView below does so when asked, and it needs a non-null
        // parent then.
        View root = inflater.inflate(R.layout.fragment_playlist_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPlaylistListBinding bind(View rootView) {
        // Arguments follow the constructor's order. button, newPlaylistButton and
        // playlistItemHeaderNewButton are all View-typed, so swapping two of them would compile
        // and bind the wrong view. An ID missing from the layout leaves its field null, since
        // findViewById returns null and nothing here checks.
        return new FragmentPlaylistListBinding((LinearLayout) rootView, rootView.findViewById(R.id.button), rootView.findViewById(R.id.emptyViewProgressBar), rootView.findViewById(R.id.header), rootView.findViewById(R.id.introTextView), rootView.findViewById(R.id.newPlaylistButton), rootView.findViewById(R.id.playlistEmptyListContainer), rootView.findViewById(R.id.playlistItemHeaderNewButton), rootView.findViewById(R.id.playlistRecyclerView), rootView.findViewById(R.id.playlistSwipeRefresh), ViewStateErrorBinding.bind(rootView.findViewById(R.id.stateLayout)));
    }
}
