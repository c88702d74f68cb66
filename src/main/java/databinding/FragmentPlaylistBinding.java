// View binding of res/layout/fragment_playlist.xml, written as the Android build generates it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Instances come only from bind or the inflate overloads, because the constructor is private. Each
 * binding holds the views of one inflated copy of the layout.
 */
public final class FragmentPlaylistBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView playlistBackground;
    public final com.google.android.material.appbar.AppBarLayout playlistHeaderAppBar;
    public final com.google.android.material.appbar.MaterialToolbar playlistToolbar;
    public final androidx.compose.ui.platform.ComposeView playlistHeaderContent;
    /**
     * Typed as plain View, so bind takes it with no cast and accepts whatever view class the
     * layout puts under that id. The same holds for retryButton and playlistAddSong.
     */
    public final android.view.View playlistInviteMembersButton;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final androidx.recyclerview.widget.RecyclerView playlistTracksRecyclerView;
    public final android.widget.FrameLayout playlistEmptyLibraryContainer;
    public final android.widget.ProgressBar loadingState;
    public final android.widget.LinearLayout connectionError;
    public final android.view.View retryButton;
    public final android.view.View playlistAddSong;

    /**
     * Stores the views in the order bind passes them, and nothing is checked here.
     */
    private FragmentPlaylistBinding(androidx.coordinatorlayout.widget.CoordinatorLayout rootView, androidx.appcompat.widget.AppCompatImageView playlistBackground, com.google.android.material.appbar.AppBarLayout playlistHeaderAppBar, com.google.android.material.appbar.MaterialToolbar playlistToolbar, androidx.compose.ui.platform.ComposeView playlistHeaderContent, android.view.View playlistInviteMembersButton, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, androidx.recyclerview.widget.RecyclerView playlistTracksRecyclerView, android.widget.FrameLayout playlistEmptyLibraryContainer, android.widget.ProgressBar loadingState, android.widget.LinearLayout connectionError, android.view.View retryButton, android.view.View playlistAddSong) {
        this.rootView = rootView;
        this.playlistBackground = playlistBackground;
        this.playlistHeaderAppBar = playlistHeaderAppBar;
        this.playlistToolbar = playlistToolbar;
        this.playlistHeaderContent = playlistHeaderContent;
        this.playlistInviteMembersButton = playlistInviteMembersButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.playlistTracksRecyclerView = playlistTracksRecyclerView;
        this.playlistEmptyLibraryContainer = playlistEmptyLibraryContainer;
        this.loadingState = loadingState;
        this.connectionError = connectionError;
        this.retryButton = retryButton;
        this.playlistAddSong = playlistAddSong;
    }

    /**
     * Returns the same CoordinatorLayout that bind received, typed as CoordinatorLayout.
     */
    @Override
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree: the parent is null and attaching is off, so the caller must add
     * getRoot() to a parent itself.
     */
    public static FragmentPlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With a non-null parent, the inflater still builds the root's layout params from it, but
        // attaching is left to the step below.
        View root = inflater.inflate(R.layout.fragment_playlist, parent, false);
        // Passing attachToParent as true with a null parent throws NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the CoordinatorLayout at the top of fragment_playlist, or the first cast
     * throws ClassCastException.
     */
    public static FragmentPlaylistBinding bind(View rootView) {
        // Each child is found by id under rootView and cast to its field type. A missing id gives
        // null, which the cast lets through into the field, while a view of another class under an
        // id throws ClassCastException. Every call repeats all twelve lookups, so keep the
        // returned binding rather than binding again.
        return new FragmentPlaylistBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, (androidx.appcompat.widget.AppCompatImageView) rootView.findViewById(R.id.playlistBackground), (com.google.android.material.appbar.AppBarLayout) rootView.findViewById(R.id.playlistHeaderAppBar), (com.google.android.material.appbar.MaterialToolbar) rootView.findViewById(R.id.playlistToolbar), (androidx.compose.ui.platform.ComposeView) rootView.findViewById(R.id.playlistHeaderContent), rootView.findViewById(R.id.playlistInviteMembersButton), (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout), (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(R.id.playlistTracksRecyclerView), (android.widget.FrameLayout) rootView.findViewById(R.id.playlistEmptyLibraryContainer), (android.widget.ProgressBar) rootView.findViewById(R.id.loadingState), (android.widget.LinearLayout) rootView.findViewById(R.id.connectionError), rootView.findViewById(R.id.retryButton), rootView.findViewById(R.id.playlistAddSong));
    }
}
