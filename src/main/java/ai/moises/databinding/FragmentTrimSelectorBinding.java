// View binding of res/layout/fragment_trim_selector.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Keeps references to the views of a fragment_trim_selector tree. Most of them are typed plain
 * View, so callers need their own cast before using any widget-specific method on them.
 */
public final class FragmentTrimSelectorBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The root is kept as plain View, and bind applies no cast to it, so a root of any class is
     * accepted.
     */
    private final View rootView;
    public final android.view.View backButton;
    public final android.view.View playArea;
    public final android.view.View playButton;
    public final android.view.View resetButton;
    public final android.view.View stopButton;
    public final android.widget.TextView timeLabel;
    public final ai.moises.ui.common.timeregionselector.TimeRegionSelectorView timeSelector;
    public final android.view.View upgradabilityStatus;

    private FragmentTrimSelectorBinding(View rootView, android.view.View backButton, android.view.View playArea, android.view.View playButton, android.view.View resetButton, android.view.View stopButton, android.widget.TextView timeLabel, ai.moises.ui.common.timeregionselector.TimeRegionSelectorView timeSelector, android.view.View upgradabilityStatus) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.playArea = playArea;
        this.playButton = playButton;
        this.resetButton = resetButton;
        this.stopButton = stopButton;
        this.timeLabel = timeLabel;
        this.timeSelector = timeSelector;
        this.upgradabilityStatus = upgradabilityStatus;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Shorthand that inflates with no parent and no attachment. With a null parent the inflater
     * does not turn the root's layout_ attributes into layout parameters, so the root gets
     * whatever its later container assigns.
     */
    public static FragmentTrimSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so the returned view is the layout root and not parent. The root is
     * added with addView only when attachToParent is true, and that case needs a non-null parent.
     */
    public static FragmentTrimSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trim_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only timeLabel and timeSelector are cast. The other lookups go in as plain View, so they can
     * never throw ClassCastException and are simply null when their id is absent.
     */
    public static FragmentTrimSelectorBinding bind(View rootView) {
        return new FragmentTrimSelectorBinding(rootView, rootView.findViewById(R.id.backButton), rootView.findViewById(R.id.playArea), rootView.findViewById(R.id.playButton), rootView.findViewById(R.id.resetButton), rootView.findViewById(R.id.stopButton), (android.widget.TextView) rootView.findViewById(R.id.timeLabel), (ai.moises.ui.common.timeregionselector.TimeRegionSelectorView) rootView.findViewById(R.id.timeSelector), rootView.findViewById(R.id.upgradabilityStatus));
    }
}
