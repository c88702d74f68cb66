/*
 * Binds a ConstraintLayout holding a switch and a text view: bind looks up both children by id and
 * fails at once when either is missing, while the binding keeps only the root and the switch.
 */
package app.transform;

import ai.moises.R;
import androidx.viewbinding.ViewBinding;
import viewutil.ViewFinder;

import ai.moises.scalaui.component.switchview.ScalaUISwitchView;
import ai.moises.scalaui.component.textview.ScalaUITextView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SwitchLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ScalaUISwitchView switchView;

    public SwitchLayoutBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ScalaUISwitchView switchView) {
        this.rootView = rootView;
        this.switchView = switchView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchLayoutBinding bind(@NonNull View rootView) {
        // id always holds the lookup being attempted, so when a check fails the error names the
        // view that was not found.
        int id = R.id.switchView;
        ScalaUISwitchView switchView = (ScalaUISwitchView) ViewFinder.findChildViewById(R.id.switchView, rootView);
        if (switchView != null) {
            // The text view is only checked for presence; it is not stored in the binding.
            id = R.id.textView;
            if ((ScalaUITextView) ViewFinder.findChildViewById(R.id.textView, rootView) != null) {
                return new SwitchLayoutBinding((ConstraintLayout) rootView, switchView);
            }
        }
        // Reached when either lookup returns null; the resource name of that id goes into a
        // NullPointerException, and rootView is cast to ConstraintLayout only on the success path
        // above.
        String missingId =
                rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
