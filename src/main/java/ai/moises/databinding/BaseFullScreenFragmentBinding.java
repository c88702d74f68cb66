// View binding of res/layout/view_0057.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Holds typed references to a full-screen layout with a ConstraintLayout root. The inflate
 * overloads build the view tree from R.layout.view_0057 and hand the root to bind. bind looks up
 * the content FrameLayout, and the two-argument constructor then looks up the close button itself
 * before passing everything to the three-argument constructor. Every field is final and set once,
 * so a binding keeps the views found at construction time.
 */
public final class BaseFullScreenFragmentBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final android.widget.FrameLayout container;
    /** The close button over the content (base_full_screen_fragment_0485, the view the fragment requires). */
    public final android.view.View cancelButton;

    public BaseFullScreenFragmentBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.FrameLayout container) {
        // The lookup runs on the root that was passed in; if no view under it carries this id,
        // findViewById returns null and cancelButton stays null.
        this(rootView, container, rootView.findViewById(R.id.base_full_screen_fragment_0485));
    }

    public BaseFullScreenFragmentBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.FrameLayout container, android.view.View cancelButton) {
        this.rootView = rootView;
        this.container = container;
        this.cancelButton = cancelButton;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static BaseFullScreenFragmentBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the root gets no layout params from a parent and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static BaseFullScreenFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater derive the root's layout params from it, and false
        // keeps the return value the new root rather than parent.
        View root = inflater.inflate(R.layout.view_0057, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseFullScreenFragmentBinding bind(View rootView) {
        // Throws ClassCastException if the root is not a ConstraintLayout; if
        // content_container_0120 is absent, container is null and is cast without error.
        return new BaseFullScreenFragmentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (android.widget.FrameLayout) rootView.findViewById(R.id.content_container_0120));
    }
}
