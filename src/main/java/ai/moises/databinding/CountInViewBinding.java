// View binding of res/layout/count_in_view.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds a FrameLayout holding a CountInStepsView and a value text view. The inflate overloads
 * create it from R.layout.count_in_view, and bind fetches both children by id and builds the
 * binding.
 */
public final class CountInViewBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.FrameLayout rootView;
    public final ai.moises.ui.common.countin.CountInStepsView countInStep;
    public final ai.moises.scalaui.component.textview.ScalaUITextView valueText;

    public CountInViewBinding(android.widget.FrameLayout rootView, ai.moises.ui.common.countin.CountInStepsView countInStep, ai.moises.scalaui.component.textview.ScalaUITextView valueText) {
        this.rootView = rootView;
        this.countInStep = countInStep;
        this.valueText = valueText;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static CountInViewBinding inflate(LayoutInflater inflater) {
        // The single-argument form never attaches and gives the root no parent layout params.
        return inflate(inflater, null, false);
    }

    public static CountInViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The attach step is kept out of inflate so the returned view is always the new root,
        // which bind expects.
        View root = inflater.inflate(R.layout.count_in_view, parent, false);
        // Requires a non-null parent when the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CountInViewBinding bind(View rootView) {
        // countInStep and valueText come from the ids of the same names; each is null if the
        // layout lacks it, and the root must be a FrameLayout.
        return new CountInViewBinding((android.widget.FrameLayout) rootView, (ai.moises.ui.common.countin.CountInStepsView) rootView.findViewById(R.id.countInStep), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.valueText));
    }
}
