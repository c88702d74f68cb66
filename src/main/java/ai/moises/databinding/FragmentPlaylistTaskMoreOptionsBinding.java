// View binding of the playlist task options sheet, built where its layout is inflated: the root
// and the views it looks up.
package ai.moises.databinding;

import android.view.View;

import ai.moises.scalaui.component.textview.ScalaUITextView;
import ai.moises.ui.common.DefaultBottomSheetLayout;
import ai.moises.ui.common.SettingItemView;

/**
 * Holds the playlist task options sheet: a DefaultBottomSheetLayout root, a title and four
 * SettingItemView options for adding to a playlist, offloading, removing from the playlist and
 * renaming. Callers build it from views they already hold, and getRoot returns the root widened to
 * View.
 */
public final class FragmentPlaylistTaskMoreOptionsBinding implements androidx.viewbinding.ViewBinding {
    public final DefaultBottomSheetLayout rootView;
    public final ScalaUITextView title;
    public final SettingItemView addToPlaylistOption;
    public final SettingItemView offloadOption;
    public final SettingItemView removeFromPlaylistOption;
    public final SettingItemView renameOption;

    /**
     * Four parameters share the SettingItemView type, so their order must match the fields. The
     * constructor stores them unchecked.
     */
    public FragmentPlaylistTaskMoreOptionsBinding(DefaultBottomSheetLayout rootView, ScalaUITextView title, SettingItemView addToPlaylistOption, SettingItemView offloadOption, SettingItemView removeFromPlaylistOption, SettingItemView renameOption) {
        this.rootView = rootView;
        this.title = title;
        this.addToPlaylistOption = addToPlaylistOption;
        this.offloadOption = offloadOption;
        this.removeFromPlaylistOption = removeFromPlaylistOption;
        this.renameOption = renameOption;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
