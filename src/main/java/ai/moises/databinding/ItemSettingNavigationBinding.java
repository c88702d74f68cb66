// View binding of res/layout/item_setting_navigation.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Keeps the root LinearLayout of item_setting_navigation together with its one child text view, so
 * callers reach that child through a field instead of searching the tree each time.
 */
public final class ItemSettingNavigationBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.LinearLayout rootView;
    /**
     * Filled by bind from the navigation_description id; it is null when the inflated tree has no
     * view with that id.
     */
    public final ai.moises.scalaui.component.textview.ScalaUITextView description;

    public ItemSettingNavigationBinding(android.widget.LinearLayout rootView, ai.moises.scalaui.component.textview.ScalaUITextView description) {
        this.rootView = rootView;
        this.description = description;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSettingNavigationBinding inflate(LayoutInflater inflater) {
        // A null parent gives the root no layout params from a container, so the root's own layout
        // attributes are not applied until someone adds it to a parent.
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only to build layout params; attaching is done separately by
     * addView, and only when attachToParent is true, which then needs a non-null parent.
     */
    public static ItemSettingNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_setting_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSettingNavigationBinding bind(View rootView) {
        return new ItemSettingNavigationBinding((android.widget.LinearLayout) rootView, (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.navigation_description));
    }
}
