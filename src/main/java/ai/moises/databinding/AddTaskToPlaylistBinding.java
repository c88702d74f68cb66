// View binding of res/layout/fragment_add_to_playlist.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import ai.moises.R;
import ai.moises.scalaui.component.button.ScalaUIButton;
import ai.moises.scalaui.component.textview.ScalaUITextView;
import ai.moises.ui.NoResultsMessage;
import ai.moises.ui.common.SearchBarView;

/**
 * Binds the root LinearLayout of fragment_add_to_playlist and six child views. It has bind but no
 * inflate, so the caller inflates the layout.
 */
public final class AddTaskToPlaylistBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatImageButton close;
    public final SearchBarView searchBar;
    public final ScalaUITextView cancelButton;
    public final ScalaUIButton newPlaylistButton;
    public final NoResultsMessage noResultsPlaylist;
    public final RecyclerView playlistRecyclerView;

    /**
     * The constructor is private, so bind is the only way to get an instance.
     */
    private AddTaskToPlaylistBinding(LinearLayout rootView, AppCompatImageButton close, SearchBarView searchBar, ScalaUITextView cancelButton, ScalaUIButton newPlaylistButton, NoResultsMessage noResultsPlaylist, RecyclerView playlistRecyclerView) {
        this.rootView = rootView;
        this.close = close;
        this.searchBar = searchBar;
        this.cancelButton = cancelButton;
        this.newPlaylistButton = newPlaylistButton;
        this.noResultsPlaylist = noResultsPlaylist;
        this.playlistRecyclerView = playlistRecyclerView;
    }

    /**
     * Returns the root as LinearLayout, narrowing ViewBinding's View.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout or the cast throws. The child lookups rely on findViewById's
     * generic return, so each type check happens at this call, and a missing id yields a null
     * field.
     */
    public static AddTaskToPlaylistBinding bind(View rootView) {
        return new AddTaskToPlaylistBinding((LinearLayout) rootView, rootView.findViewById(R.id.close), rootView.findViewById(R.id.searchBar), rootView.findViewById(R.id.cancelButton), rootView.findViewById(R.id.newPlaylistButton), rootView.findViewById(R.id.noResultsPlaylist), rootView.findViewById(R.id.playlistRecyclerView));
    }
}
