// View binding of res/layout/view_state_error.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Typed handles to view_state_error, whose LinearLayout root holds a retry control.
 */
public final class ViewStateErrorBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.LinearLayout rootView;
    /**
     * A plain View, assigned in bind without a cast, so the retry control can be any view type;
     * callers get View methods such as click listeners but no button-specific API.
     */
    public final android.view.View retryButton;

    /**
     * Private, so only bind creates instances.
     */
    private ViewStateErrorBinding(android.widget.LinearLayout rootView, android.view.View retryButton) {
        this.rootView = rootView;
        this.retryButton = retryButton;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ViewStateErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot false keeps the inflated layout as the root; addView runs only when
     * attachToParent is true, which requires a non-null parent.
     */
    public static ViewStateErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_state_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewStateErrorBinding bind(View rootView) {
        return new ViewStateErrorBinding((android.widget.LinearLayout) rootView, rootView.findViewById(R.id.retryButton));
    }
}
