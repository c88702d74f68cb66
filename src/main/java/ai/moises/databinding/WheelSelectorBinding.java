// View binding of res/layout/wheel_selector.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Typed handles to wheel_selector; the root is stored as a plain View, so bind accepts any root
 * type and getRoot returns View.
 */
public final class WheelSelectorBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    /**
     * gradient, indicator, label and both buttons are plain Views that bind assigns without casts,
     * so any view type satisfies them.
     */
    public final android.view.View gradient;
    public final android.view.View indicator;
    public final android.view.View label;
    /**
     * Unlike label, labelText is cast to TextView, so the view with id labelText must be a
     * TextView or a subclass.
     */
    public final android.widget.TextView labelText;
    public final android.view.View nextButton;
    public final android.view.View previousButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.FrameLayout wheelContainer;

    /**
     * Private, so only bind creates instances.
     */
    private WheelSelectorBinding(View rootView, android.view.View gradient, android.view.View indicator, android.view.View label, android.widget.TextView labelText, android.view.View nextButton, android.view.View previousButton, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.FrameLayout wheelContainer) {
        this.rootView = rootView;
        this.gradient = gradient;
        this.indicator = indicator;
        this.label = label;
        this.labelText = labelText;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.recyclerView = recyclerView;
        this.wheelContainer = wheelContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root detached for the caller to place.
     */
    public static WheelSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot false keeps the inflated layout as the returned root; addView runs only when
     * attachToParent is true and then needs a non-null parent.
     */
    public static WheelSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wheel_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only labelText, recyclerView and wheelContainer are cast; a mismatch there throws
     * ClassCastException, and any missing id leaves its field null.
     */
    public static WheelSelectorBinding bind(View rootView) {
        return new WheelSelectorBinding(rootView, rootView.findViewById(R.id.gradient), rootView.findViewById(R.id.indicator), rootView.findViewById(R.id.label), (android.widget.TextView) rootView.findViewById(R.id.labelText), rootView.findViewById(R.id.nextButton), rootView.findViewById(R.id.previousButton), (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(R.id.recyclerView), (android.widget.FrameLayout) rootView.findViewById(R.id.wheelContainer));
    }
}
