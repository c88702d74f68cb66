// View binding built by hand where its layout is inflated: the root and the views it looks up.
package databinding;

import android.view.View;

/**
 * Holds a bottom sheet's root and views that a caller has already looked up. It has no inflate or
 * bind of its own, so whoever builds it must pass views that belong to that root.
 */
public final class FragmentPlaylistMoreOptionsBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Public here, unlike the private root of the inflated bindings, and typed as the bottom-sheet
     * layout rather than plain View.
     */
    public final ai.moises.ui.common.DefaultBottomSheetLayout rootView;
    public final ai.moises.ui.common.SettingItemView deletePlaylistOption;
    public final ai.moises.ui.common.SettingItemView editPlaylistOption;
    public final ai.moises.ui.common.SettingItemView leavePlaylistOption;
    public final ai.moises.scalaui.component.textview.ScalaUITextView textViewPlaylistName;

    public FragmentPlaylistMoreOptionsBinding(ai.moises.ui.common.DefaultBottomSheetLayout rootView, ai.moises.ui.common.SettingItemView deletePlaylistOption, ai.moises.ui.common.SettingItemView editPlaylistOption, ai.moises.ui.common.SettingItemView leavePlaylistOption, ai.moises.scalaui.component.textview.ScalaUITextView textViewPlaylistName) {
        this.rootView = rootView;
        this.deletePlaylistOption = deletePlaylistOption;
        this.editPlaylistOption = editPlaylistOption;
        this.leavePlaylistOption = leavePlaylistOption;
        this.textViewPlaylistName = textViewPlaylistName;
    }

    @Override
    public View getRoot() {
        // Hands back the bottom-sheet layout as a plain View, the form that ViewBinding users
        // attach to a container.
        return rootView;
    }
}
