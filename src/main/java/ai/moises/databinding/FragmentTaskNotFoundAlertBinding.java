// View binding of res/layout/fragment_task_not_found_alert.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds the task-not-found alert, a LinearLayoutCompat root holding one confirm ScalaUIButton.
 * Callers may pass their own views to the public constructor, or use the inflate overloads, which
 * end in bind's lookup of confirm_button.
 */
public final class FragmentTaskNotFoundAlertBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;
    public final ai.moises.scalaui.component.button.ScalaUIButton confirmButton;

    public FragmentTaskNotFoundAlertBinding(androidx.appcompat.widget.LinearLayoutCompat rootView, ai.moises.scalaui.component.button.ScalaUIButton confirmButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
    }

    @Override
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static FragmentTaskNotFoundAlertBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static FragmentTaskNotFoundAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. addView below attaches only when asked.
        View root = inflater.inflate(R.layout.fragment_task_not_found_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTaskNotFoundAlertBinding bind(View rootView) {
        // The root cast throws ClassCastException unless the layout's root is a
        // LinearLayoutCompat. A missing confirm_button leaves confirmButton null.
        return new FragmentTaskNotFoundAlertBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, (ai.moises.scalaui.component.button.ScalaUIButton) rootView.findViewById(R.id.confirm_button));
    }
}
