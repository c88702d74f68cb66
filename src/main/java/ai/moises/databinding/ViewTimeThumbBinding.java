// View binding of res/layout/view_time_thumb.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Typed handles to view_time_thumb, a ConstraintLayout root with a bar, a circle, left and right
 * time labels and a touch area; every id it looks up carries the view_time_thumb_ prefix.
 */
public final class ViewTimeThumbBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * bar and circle are kept as plain Views since bind assigns them without a cast.
     */
    public final android.view.View bar;
    public final android.view.View circle;
    public final ai.moises.scalaui.component.textview.ScalaUITextView timeLeft;
    public final ai.moises.scalaui.component.textview.ScalaUITextView timeRight;
    /**
     * A nested ConstraintLayout, separate from the root, found by id view_time_thumb_touch_area.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout touchArea;

    public ViewTimeThumbBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.view.View bar, android.view.View circle, ai.moises.scalaui.component.textview.ScalaUITextView timeLeft, ai.moises.scalaui.component.textview.ScalaUITextView timeRight, androidx.constraintlayout.widget.ConstraintLayout touchArea) {
        this.rootView = rootView;
        this.bar = bar;
        this.circle = circle;
        this.timeLeft = timeLeft;
        this.timeRight = timeRight;
        this.touchArea = touchArea;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach; the caller places getRoot().
     */
    public static ViewTimeThumbBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation with attachToRoot false keeps the inflated layout as the returned root; addView
     * attaches it only when attachToParent is true, and that path requires a non-null parent.
     */
    public static ViewTimeThumbBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_time_thumb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts the root and the touch area to ConstraintLayout and both labels to ScalaUITextView; a
     * mismatched type throws ClassCastException, and a missing id leaves that field null.
     */
    public static ViewTimeThumbBinding bind(View rootView) {
        return new ViewTimeThumbBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, rootView.findViewById(R.id.view_time_thumb_bar), rootView.findViewById(R.id.view_time_thumb_circle), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.view_time_thumb_time_left), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.view_time_thumb_time_right), (androidx.constraintlayout.widget.ConstraintLayout) rootView.findViewById(R.id.view_time_thumb_touch_area));
    }
}
