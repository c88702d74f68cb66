// View binding of res/layout/item_feature_flag.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds an item_feature_flag tree, exposing only the root and one toggle.
 */
public final class ItemFeatureFlagBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    /**
     * Typed CompoundButton, so any subclass of it in the layout passes the cast in bind.
     */
    public final android.widget.CompoundButton featureToggle;

    private ItemFeatureFlagBinding(View rootView, android.widget.CompoundButton featureToggle) {
        this.rootView = rootView;
        this.featureToggle = featureToggle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent.
     */
    public static ItemFeatureFlagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so bind receives the layout root rather than parent. It attaches only when
     * attachToParent is true.
     */
    public static ItemFeatureFlagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_feature_flag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is not cast. Only the toggle is cast, and it is null when the layout has no
     * featureToggle id.
     */
    public static ItemFeatureFlagBinding bind(View rootView) {
        return new ItemFeatureFlagBinding(rootView, (android.widget.CompoundButton) rootView.findViewById(R.id.featureToggle));
    }
}
