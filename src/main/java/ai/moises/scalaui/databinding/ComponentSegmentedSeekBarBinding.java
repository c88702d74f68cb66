// View binding of res/layout/component_segmented_seek_bar.xml, written as the Android build generates it.
package ai.moises.scalaui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

public final class ComponentSegmentedSeekBarBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final android.view.View seekBarBackground;
    public final android.widget.SeekBar seekBarBar;
    public final android.view.View seekBarEndGuideline;
    public final android.view.View seekBarProgress;
    public final android.view.View seekBarStartGuideline;
    public final android.view.View seekBarTrace;

    private ComponentSegmentedSeekBarBinding(View rootView, android.view.View seekBarBackground, android.widget.SeekBar seekBarBar, android.view.View seekBarEndGuideline, android.view.View seekBarProgress, android.view.View seekBarStartGuideline, android.view.View seekBarTrace) {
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

    public static ComponentSegmentedSeekBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ComponentSegmentedSeekBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_segmented_seek_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComponentSegmentedSeekBarBinding bind(View rootView) {
        return new ComponentSegmentedSeekBarBinding(rootView, (android.view.View) rootView.findViewById(R.id.seekBarBackground), (android.widget.SeekBar) rootView.findViewById(R.id.seekBarBar), (android.view.View) rootView.findViewById(R.id.seekBarEndGuideline), (android.view.View) rootView.findViewById(R.id.seekBarProgress), (android.view.View) rootView.findViewById(R.id.seekBarStartGuideline), (android.view.View) rootView.findViewById(R.id.seekBarTrace));
    }
}
