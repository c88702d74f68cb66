// View binding of res/layout/view_chords.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Gives typed access to the view_chords layout, whose FrameLayout root holds one TextCarousel with
 * id secondary.
 */
public final class ViewChordsBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.FrameLayout rootView;
    public final ai.moises.ui.common.textcarousel.TextCarousel secondary;

    public ViewChordsBinding(android.widget.FrameLayout rootView, ai.moises.ui.common.textcarousel.TextCarousel secondary) {
        this.rootView = rootView;
        this.secondary = secondary;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static ViewChordsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only lends layout params during inflation because attachToRoot is false; the root
     * joins parent through addView only when attachToParent is true, and that case needs a
     * non-null parent.
     */
    public static ViewChordsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_chords, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a FrameLayout and the child with id secondary a TextCarousel, or the cast
     * throws ClassCastException.
     */
    public static ViewChordsBinding bind(View rootView) {
        return new ViewChordsBinding((android.widget.FrameLayout) rootView, (ai.moises.ui.common.textcarousel.TextCarousel) rootView.findViewById(R.id.secondary));
    }
}
