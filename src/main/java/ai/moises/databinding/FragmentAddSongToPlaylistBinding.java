// View binding of res/layout/fragment_add_song_to_playlist.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Holds direct references to the views of the add-song-to-playlist layout, so callers read fields
 * instead of repeating id lookups; the constructor is private, so instances come only from bind,
 * reached directly or through either inflate overload.
 */
public final class FragmentAddSongToPlaylistBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept as a plain View, so bind accepts a root of any class without a cast.
     */
    private final View rootView;
    /**
     * Fields typed as plain View, like this one, need a cast by callers before any widget-specific
     * call.
     */
    public final android.view.View addSongTitle;
    public final androidx.recyclerview.widget.RecyclerView addSongsPlaylistRecyclerView;
    public final android.view.View cancelButton;
    public final android.view.View closeAddSong;
    public final ai.moises.ui.common.WarningMessageView connectionErrorMessage;
    public final ai.moises.ui.NoResultsMessage noResultsMessage;
    public final ai.moises.ui.common.SearchBarView search;
    public final android.view.View tasksLoadingList;

    private FragmentAddSongToPlaylistBinding(View rootView, android.view.View addSongTitle, androidx.recyclerview.widget.RecyclerView addSongsPlaylistRecyclerView, android.view.View cancelButton, android.view.View closeAddSong, ai.moises.ui.common.WarningMessageView connectionErrorMessage, ai.moises.ui.NoResultsMessage noResultsMessage, ai.moises.ui.common.SearchBarView search, android.view.View tasksLoadingList) {
        this.rootView = rootView;
        this.addSongTitle = addSongTitle;
        this.addSongsPlaylistRecyclerView = addSongsPlaylistRecyclerView;
        this.cancelButton = cancelButton;
        this.closeAddSong = closeAddSong;
        this.connectionErrorMessage = connectionErrorMessage;
        this.noResultsMessage = noResultsMessage;
        this.search = search;
        this.tasksLoadingList = tasksLoadingList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentAddSongToPlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAddSongToPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the parent only supplies layout parameters; the
        // add happens below only when asked, which keeps the root from being added twice.
        View root = inflater.inflate(R.layout.fragment_add_song_to_playlist, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent this throws NullPointerException; the
            // one-argument overload never makes that combination.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAddSongToPlaylistBinding bind(View rootView) {
        // Each lookup searches the whole tree under the root by id; an id absent from the layout
        // yields null, which is stored without a check, and a view of another class makes its cast
        // throw ClassCastException.
        return new FragmentAddSongToPlaylistBinding(rootView, rootView.findViewById(R.id.addSongTitle), (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(R.id.addSongsPlaylistRecyclerView), rootView.findViewById(R.id.cancelButton), rootView.findViewById(R.id.closeAddSong), (ai.moises.ui.common.WarningMessageView) rootView.findViewById(R.id.connectionErrorMessage), (ai.moises.ui.NoResultsMessage) rootView.findViewById(R.id.noResultsMessage), (ai.moises.ui.common.SearchBarView) rootView.findViewById(R.id.search), rootView.findViewById(R.id.tasksLoadingList));
    }
}
