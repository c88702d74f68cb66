// View binding of res/layout/view_selector_item.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Typed handles to view_selector_item: a LinearLayoutCompat root with an icon and a badge view.
 */
public final class ViewSelectorItemBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    /**
     * Looked up by id indicator and kept as a plain View with no cast, so the badge may be any
     * view type.
     */
    public final android.view.View notificationBadge;

    public ViewSelectorItemBinding(androidx.appcompat.widget.LinearLayoutCompat rootView, androidx.appcompat.widget.AppCompatImageView icon, android.view.View notificationBadge) {
        this.rootView = rootView;
        this.icon = icon;
        this.notificationBadge = notificationBadge;
    }

    @Override
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static ViewSelectorItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot false lets parent supply only layout params; the root is added to parent with
     * addView only when attachToParent is true, which then needs parent to be non-null.
     */
    public static ViewSelectorItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_selector_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayoutCompat and the icon an AppCompatImageView, or the cast throws
     * ClassCastException.
     */
    public static ViewSelectorItemBinding bind(View rootView) {
        return new ViewSelectorItemBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, (androidx.appcompat.widget.AppCompatImageView) rootView.findViewById(R.id.icon), rootView.findViewById(R.id.indicator));
    }
}
