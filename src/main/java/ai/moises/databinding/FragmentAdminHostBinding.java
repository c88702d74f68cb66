// View binding of res/layout/fragment_admin_host.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import ai.moises.R;

/**
 * Binding for the admin host layout, whose only kept child is the container for admin fragments;
 * there is no separate bind method, so this inflate is the only way to build one.
 */
public final class FragmentAdminHostBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout rootView;
    public final FragmentContainerView adminContainer;

    private FragmentAdminHostBinding(FrameLayout rootView, FragmentContainerView adminContainer) {
        this.rootView = rootView;
        this.adminContainer = adminContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentAdminHostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_admin_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a FrameLayout or the cast throws ClassCastException; the container is
        // found by the snake_case id admin_container, and its type is inferred from the
        // constructor's parameter.
        return new FragmentAdminHostBinding((FrameLayout) root, root.findViewById(R.id.admin_container));
    }
}
