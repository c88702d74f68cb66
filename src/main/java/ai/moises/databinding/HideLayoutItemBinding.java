// View binding of res/layout/hide_layout_item.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Wraps a hide_layout_item tree, a LinearLayout root holding one image button. It offers only the
 * three-argument inflate, so a parent argument is always passed, though it may be null when not
 * attaching.
 */
public final class HideLayoutItemBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.LinearLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageButton demoTasksHeaderHideButton;

    private HideLayoutItemBinding(android.widget.LinearLayout rootView, androidx.appcompat.widget.AppCompatImageButton demoTasksHeaderHideButton) {
        this.rootView = rootView;
        this.demoTasksHeaderHideButton = demoTasksHeaderHideButton;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes false to the inflater so the result is the layout root. parent is touched again only
     * when attachToParent is true, and then it must be non-null.
     */
    public static HideLayoutItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hide_layout_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts the root to LinearLayout and the button lookup to AppCompatImageButton. The button is
     * null if the layout lacks its id.
     */
    public static HideLayoutItemBinding bind(View rootView) {
        return new HideLayoutItemBinding((android.widget.LinearLayout) rootView, (androidx.appcompat.widget.AppCompatImageButton) rootView.findViewById(R.id.demoTasksHeaderHideButton));
    }
}
