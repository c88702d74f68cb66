// View binding of res/layout/fragment_playlist.xml, written as the Android build generates it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

public final class FragmentPlaylistBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final android.view.View connectionError;
    public final android.view.View playlistAddSong;
    public final android.widget.FrameLayout playlistEmptyLibraryContainer;
    public final android.view.View playlistHeaderAppBar;
    public final android.view.View playlistHeaderContent;
    public final android.view.View playlistInviteMembersButton;
    public final android.view.View playlistToolbar;
    public final android.view.View playlistTracksRecyclerView;
    public final android.view.View retryButton;
    public final android.view.View swipeRefreshLayout;

    private FragmentPlaylistBinding(View rootView, android.view.View connectionError, android.view.View playlistAddSong, android.widget.FrameLayout playlistEmptyLibraryContainer, android.view.View playlistHeaderAppBar, android.view.View playlistHeaderContent, android.view.View playlistInviteMembersButton, android.view.View playlistToolbar, android.view.View playlistTracksRecyclerView, android.view.View retryButton, android.view.View swipeRefreshLayout) {
        this.rootView = rootView;
        this.connectionError = connectionError;
        this.playlistAddSong = playlistAddSong;
        this.playlistEmptyLibraryContainer = playlistEmptyLibraryContainer;
        this.playlistHeaderAppBar = playlistHeaderAppBar;
        this.playlistHeaderContent = playlistHeaderContent;
        this.playlistInviteMembersButton = playlistInviteMembersButton;
        this.playlistToolbar = playlistToolbar;
        this.playlistTracksRecyclerView = playlistTracksRecyclerView;
        this.retryButton = retryButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentPlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPlaylistBinding bind(View rootView) {
        return new FragmentPlaylistBinding(rootView, (android.view.View) rootView.findViewById(R.id.connectionError), (android.view.View) rootView.findViewById(R.id.playlistAddSong), (android.widget.FrameLayout) rootView.findViewById(R.id.playlistEmptyLibraryContainer), (android.view.View) rootView.findViewById(R.id.playlistHeaderAppBar), (android.view.View) rootView.findViewById(R.id.playlistHeaderContent), (android.view.View) rootView.findViewById(R.id.playlistInviteMembersButton), (android.view.View) rootView.findViewById(R.id.playlistToolbar), (android.view.View) rootView.findViewById(R.id.playlistTracksRecyclerView), (android.view.View) rootView.findViewById(R.id.retryButton), (android.view.View) rootView.findViewById(R.id.swipeRefreshLayout));
    }
}
