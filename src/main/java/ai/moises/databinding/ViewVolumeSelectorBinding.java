// View binding of res/layout/view_volume_selector.xml (a merge layout), written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Typed handles to view_volume_selector, a merge layout whose seek bar and two text views are
 * placed directly into a caller's parent.
 */
public final class ViewVolumeSelectorBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The parent given to inflate or the view given to bind; the binding has no root of its own.
     */
    private final View rootView;
    public final ai.moises.ui.common.RoundedSeekBar seekBar;
    public final ai.moises.scalaui.component.textview.ScalaUITextView indicatorBalloon;
    public final ai.moises.scalaui.component.textview.ScalaUITextView helperText;

    private ViewVolumeSelectorBinding(View rootView, ai.moises.ui.common.RoundedSeekBar seekBar, ai.moises.scalaui.component.textview.ScalaUITextView indicatorBalloon, ai.moises.scalaui.component.textview.ScalaUITextView helperText) {
        this.rootView = rootView;
        this.seekBar = seekBar;
        this.indicatorBalloon = indicatorBalloon;
        this.helperText = helperText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Merge content needs a parent, so null fails at once with a NullPointerException whose
     * message is parent; the two-argument inflate then attaches the children to parent.
     */
    public static ViewVolumeSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_volume_selector, parent);
        // Binding to parent means each lookup searches its whole subtree, including any views it
        // already held, and takes the first view found with each id.
        return bind(parent);
    }

    public static ViewVolumeSelectorBinding bind(View rootView) {
        return new ViewVolumeSelectorBinding(rootView, (ai.moises.ui.common.RoundedSeekBar) rootView.findViewById(R.id.seekBar), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.indicatorBalloon), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.helperText));
    }
}
