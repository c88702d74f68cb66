// View binding of res/layout/view_0135.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds a ConstraintLayout with one ScalaUIButton and two text views. The inflate overloads create
 * it from R.layout.view_0135, and bind maps each id to a field in constructor order.
 */
public final class EmptyLibraryMessageBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * Filled from the view with id button_01ab.
     */
    public final ai.moises.scalaui.component.button.ScalaUIButton firstView;
    /**
     * Filled from first_text_view_01ae, so the field named second holds the first text view id.
     */
    public final ai.moises.scalaui.component.textview.ScalaUITextView secondView;
    /**
     * Filled from second_text_view_01b0.
     */
    public final ai.moises.scalaui.component.textview.ScalaUITextView thirdView;

    public EmptyLibraryMessageBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, ai.moises.scalaui.component.button.ScalaUIButton firstView, ai.moises.scalaui.component.textview.ScalaUITextView secondView, ai.moises.scalaui.component.textview.ScalaUITextView thirdView) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static EmptyLibraryMessageBinding inflate(LayoutInflater inflater) {
        // Creates the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    public static EmptyLibraryMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attaching is left to the step below.
        View root = inflater.inflate(R.layout.view_0135, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmptyLibraryMessageBinding bind(View rootView) {
        // The lookups follow the constructor's order: button, then the two text views. Any missing
        // id gives a null field, and the root must be a ConstraintLayout.
        return new EmptyLibraryMessageBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (ai.moises.scalaui.component.button.ScalaUIButton) rootView.findViewById(R.id.button_01ab), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.first_text_view_01ae), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.second_text_view_01b0));
    }
}
