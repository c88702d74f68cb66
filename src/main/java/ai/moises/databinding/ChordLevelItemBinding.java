// View binding of res/layout/chord_level_item.xml, which ChordLevelViewHolder binds itself.
package ai.moises.databinding;

/**
 * Pairs a FrameLayout root with the single SettingItemCheckView inside it.
 */
public final class ChordLevelItemBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.FrameLayout rootView;
    public final ai.moises.ui.common.SettingItemCheckView settingItem;

    /**
     * Both views come from the caller and are stored without checks.
     */
    public ChordLevelItemBinding(android.widget.FrameLayout rootView, ai.moises.ui.common.SettingItemCheckView settingItem) {
        this.rootView = rootView;
        this.settingItem = settingItem;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }
}
