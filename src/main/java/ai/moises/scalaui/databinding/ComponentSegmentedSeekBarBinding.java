// View binding of res/layout/component_segmented_seek_bar.xml (a <merge> layout), written as the Android build generates it.
package ai.moises.scalaui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;

import ai.moises.R;
import ai.moises.scalaui.component.slider.ScalaUISeekBar;

/**
 * Holds direct references to the views that the merged layout adds to its parent. The root is that
 * parent, not a view of its own.
 */
public final class ComponentSegmentedSeekBarBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final View seekBarBackground;
    public final ScalaUISeekBar seekBarBar;
    public final Guideline seekBarEndGuideline;
    public final View seekBarProgress;
    public final Guideline seekBarStartGuideline;
    public final View seekBarTrace;

    /**
     * Only bind creates an instance, after all the lookups are done.
     */
    private ComponentSegmentedSeekBarBinding(View rootView, View seekBarBackground, ScalaUISeekBar seekBarBar, Guideline seekBarEndGuideline, View seekBarProgress, Guideline seekBarStartGuideline, View seekBarTrace) {
        this.rootView = rootView;
        this.seekBarBackground = seekBarBackground;
        this.seekBarBar = seekBarBar;
        this.seekBarEndGuideline = seekBarEndGuideline;
        this.seekBarProgress = seekBarProgress;
        this.seekBarStartGuideline = seekBarStartGuideline;
        this.seekBarTrace = seekBarTrace;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * A merge layout has no root of its own, so a parent is required. Without one, this throws
     * NullPointerException with the message "parent".
     */
    public static ComponentSegmentedSeekBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The children are attached straight to the parent, which is why the parent itself is
        // passed to bind.
        inflater.inflate(R.layout.component_segmented_seek_bar, parent);
        return bind(parent);
    }

    public static ComponentSegmentedSeekBarBinding bind(View rootView) {
        // Each id is looked up inside rootView. An id that is not found leaves its field null, and
        // a view of another class makes the cast throw ClassCastException.
        return new ComponentSegmentedSeekBarBinding(rootView, rootView.findViewById(R.id.seekBarBackground), (ScalaUISeekBar) rootView.findViewById(R.id.seekBarBar), (Guideline) rootView.findViewById(R.id.seekBarEndGuideline), rootView.findViewById(R.id.seekBarProgress), (Guideline) rootView.findViewById(R.id.seekBarStartGuideline), rootView.findViewById(R.id.seekBarTrace));
    }
}
