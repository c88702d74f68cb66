// View binding of res/layout/setting_item.xml, written as the Android build generates it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * The smallest of the inflated bindings: one setting row, looked up under the id settingItem
 * inside the inflated root.
 */
public final class SettingItemBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    /**
     * May be the root itself, since findViewById also matches the view it is called on. It is null
     * if the layout has no view with that id.
     */
    public final ai.moises.ui.common.SettingItemView settingItem;

    private SettingItemBinding(View rootView, ai.moises.ui.common.SettingItemView settingItem) {
        this.rootView = rootView;
        this.settingItem = settingItem;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SettingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.setting_item, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent then throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingItemBinding bind(View rootView) {
        // A view at settingItem that is not a SettingItemView makes this cast throw
        // ClassCastException.
        return new SettingItemBinding(rootView, (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.settingItem));
    }
}
