// View binding of res/layout/view_subdivision_not_available.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Typed handles to view_subdivision_not_available: a LinearLayoutCompat root with one confirm
 * button of the app's own Button type.
 */
public final class ViewSubdivisionNotAvailableBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;
    public final ai.moises.ui.common.Button confirmButton;

    public ViewSubdivisionNotAvailableBinding(androidx.appcompat.widget.LinearLayoutCompat rootView, ai.moises.ui.common.Button confirmButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
    }

    @Override
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Detached inflation with no parent; the caller must add getRoot() to a hierarchy.
     */
    public static ViewSubdivisionNotAvailableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent lends layout params only; the root is added with addView when attachToParent is true,
     * which throws NullPointerException if parent is null.
     */
    public static ViewSubdivisionNotAvailableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_subdivision_not_available, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up id confirm_button and casts it to ai.moises.ui.common.Button; a different view type
     * there, or a root that is not a LinearLayoutCompat, throws ClassCastException.
     */
    public static ViewSubdivisionNotAvailableBinding bind(View rootView) {
        return new ViewSubdivisionNotAvailableBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, (ai.moises.ui.common.Button) rootView.findViewById(R.id.confirm_button));
    }
}
