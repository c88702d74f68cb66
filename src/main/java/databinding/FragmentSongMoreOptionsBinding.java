// View binding built by hand where its layout is inflated: the root and the views it looks up.
package databinding;

import android.view.View;

/**
 * Like the playlist options binding, this only holds a bottom-sheet root and its option rows. The
 * caller looks the views up and also says which layout they came from.
 */
public final class FragmentSongMoreOptionsBinding implements androidx.viewbinding.ViewBinding {
    public final ai.moises.ui.common.DefaultBottomSheetLayout rootView;
    /** Which layout this binding was created for. */
    public final int variant;
    public final ai.moises.scalaui.component.textview.ScalaUITextView songName;
    public final ai.moises.ui.common.SettingItemView addToPlaylistOption;
    public final ai.moises.ui.common.SettingItemView deleteSongOption;
    public final ai.moises.ui.common.SettingItemView renameSongOption;
    public final ai.moises.ui.common.SettingItemView offloadOption;

    /**
     * variant comes last in the argument list but is stored second. The constructor keeps every
     * argument as given, with no checks, so a null view stays null in its field.
     */
    public FragmentSongMoreOptionsBinding(ai.moises.ui.common.DefaultBottomSheetLayout rootView, ai.moises.scalaui.component.textview.ScalaUITextView songName, ai.moises.ui.common.SettingItemView addToPlaylistOption, ai.moises.ui.common.SettingItemView deleteSongOption, ai.moises.ui.common.SettingItemView renameSongOption, ai.moises.ui.common.SettingItemView offloadOption, int variant) {
        this.rootView = rootView;
        this.variant = variant;
        this.songName = songName;
        this.addToPlaylistOption = addToPlaylistOption;
        this.deleteSongOption = deleteSongOption;
        this.renameSongOption = renameSongOption;
        this.offloadOption = offloadOption;
    }

    @Override
    public View getRoot() {
        // Returns the bottom-sheet root whatever the variant, so getRoot never depends on which
        // layout was used.
        return rootView;
    }
}
