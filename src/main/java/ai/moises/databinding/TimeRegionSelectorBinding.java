// View binding of res/layout/view_time_region_selector.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds the time region selector: a ConstraintLayout root with a clip layout, a rounded seek bar,
 * two guidelines and two thumb views.
 */
public final class TimeRegionSelectorBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final ai.moises.ui.common.ClipLayout clipLayout;
    public final ai.moises.ui.common.RoundedSeekBar seekBar;
    /**
     * startGuideline and finalGuideline are ConstraintLayout Guideline helpers. They are not drawn
     * and serve only as anchors that other views in the layout are constrained to.
     */
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    public final androidx.constraintlayout.widget.Guideline finalGuideline;
    /**
     * Both thumbs are TimeThumbView and differ only by id: startThumb comes from R.id.startThumb
     * and endThumb from R.id.endThumb.
     */
    public final ai.moises.ui.common.timeregionselector.TimeThumbView startThumb;
    public final ai.moises.ui.common.timeregionselector.TimeThumbView endThumb;

    public TimeRegionSelectorBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, ai.moises.ui.common.ClipLayout clipLayout, ai.moises.ui.common.RoundedSeekBar seekBar, androidx.constraintlayout.widget.Guideline startGuideline, androidx.constraintlayout.widget.Guideline finalGuideline, ai.moises.ui.common.timeregionselector.TimeThumbView startThumb, ai.moises.ui.common.timeregionselector.TimeThumbView endThumb) {
        this.rootView = rootView;
        this.clipLayout = clipLayout;
        this.seekBar = seekBar;
        this.startGuideline = startGuideline;
        this.finalGuideline = finalGuideline;
        this.startThumb = startThumb;
        this.endThumb = endThumb;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root stays out of any tree until the
     * caller adds it.
     */
    public static TimeRegionSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent with attach false gives the root layout params fitted to parent.
     * The root is added only when attachToParent is true, and a null parent at that point throws
     * NullPointerException.
     */
    public static TimeRegionSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_time_region_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimeRegionSelectorBinding bind(View rootView) {
        // The root is cast to ConstraintLayout and each of the six children to its field type, so
        // a type mismatch throws ClassCastException. An id that does not occur under the root
        // gives a null field.
        return new TimeRegionSelectorBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (ai.moises.ui.common.ClipLayout) rootView.findViewById(R.id.clipLayout), (ai.moises.ui.common.RoundedSeekBar) rootView.findViewById(R.id.seekBar), (androidx.constraintlayout.widget.Guideline) rootView.findViewById(R.id.startGuideline), (androidx.constraintlayout.widget.Guideline) rootView.findViewById(R.id.finalGuideline), (ai.moises.ui.common.timeregionselector.TimeThumbView) rootView.findViewById(R.id.startThumb), (ai.moises.ui.common.timeregionselector.TimeThumbView) rootView.findViewById(R.id.endThumb));
    }
}
