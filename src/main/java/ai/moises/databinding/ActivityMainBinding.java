// View binding of res/layout/activity_main.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

public final class ActivityMainBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final android.widget.FrameLayout container;
    public final android.widget.FrameLayout snackBarContainer;
    public final ai.moises.ui.common.CoordinatorAvoidWindowsInsetsLayout bannerContainer;

    /**
     * The constructor is private, so instances come only from inflate or bind.
     */
    private ActivityMainBinding(View rootView, android.widget.FrameLayout container, android.widget.FrameLayout snackBarContainer, ai.moises.ui.common.CoordinatorAvoidWindowsInsetsLayout bannerContainer) {
        this.rootView = rootView;
        this.container = container;
        this.snackBarContainer = snackBarContainer;
        this.bannerContainer = bannerContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root's layout_* attributes yield no layout
     * params.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, passing parent only for layout params, then adds
     * the root itself when attachToParent is true, and parent must be non-null in that case.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each findViewById result is cast to its field type. An id absent from the layout leaves that
     * field null, and a view of another type throws ClassCastException.
     */
    public static ActivityMainBinding bind(View rootView) {
        return new ActivityMainBinding(rootView, (android.widget.FrameLayout) rootView.findViewById(R.id.container), (android.widget.FrameLayout) rootView.findViewById(R.id.snackBarContainer), (ai.moises.ui.common.CoordinatorAvoidWindowsInsetsLayout) rootView.findViewById(R.id.bannerContainer));
    }
}
