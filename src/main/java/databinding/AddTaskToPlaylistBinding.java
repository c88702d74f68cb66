// View binding of res/layout/add_task_to_playlist.xml, written as the Android build generates it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

public final class AddTaskToPlaylistBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final android.view.View cancelButton;
    public final android.view.View close;
    public final android.view.View newPlaylistButton;
    public final android.view.View noResultsPlaylist;
    public final androidx.recyclerview.widget.RecyclerView playlistRecyclerView;
    public final android.widget.TextView searchBar;

    private AddTaskToPlaylistBinding(View rootView, android.view.View cancelButton, android.view.View close, android.view.View newPlaylistButton, android.view.View noResultsPlaylist, androidx.recyclerview.widget.RecyclerView playlistRecyclerView, android.widget.TextView searchBar) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.close = close;
        this.newPlaylistButton = newPlaylistButton;
        this.noResultsPlaylist = noResultsPlaylist;
        this.playlistRecyclerView = playlistRecyclerView;
        this.searchBar = searchBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AddTaskToPlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AddTaskToPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_task_to_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddTaskToPlaylistBinding bind(View rootView) {
        return new AddTaskToPlaylistBinding(rootView, (android.view.View) rootView.findViewById(R.id.cancelButton), (android.view.View) rootView.findViewById(R.id.close), (android.view.View) rootView.findViewById(R.id.newPlaylistButton), (android.view.View) rootView.findViewById(R.id.noResultsPlaylist), (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(R.id.playlistRecyclerView), (android.widget.TextView) rootView.findViewById(R.id.searchBar));
    }
}
