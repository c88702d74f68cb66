// View binding of res/layout/fragment_tasks_downloading_alert.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds the tasks downloading alert: a LinearLayoutCompat root and a single ScalaUIButton found
 * under confirm_button. It follows FragmentTaskNotFoundAlertBinding step for step except for the
 * layout it inflates, so both alerts expect a view with ID confirm_button.
 */
public final class FragmentTasksDownloadingAlertBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;
    public final ai.moises.scalaui.component.button.ScalaUIButton confirmButton;

    public FragmentTasksDownloadingAlertBinding(androidx.appcompat.widget.LinearLayoutCompat rootView, ai.moises.scalaui.component.button.ScalaUIButton confirmButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
    }

    @Override
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static FragmentTasksDownloadingAlertBinding inflate(LayoutInflater inflater) {
        // Uses a null parent and no attaching, leaving the root without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    public static FragmentTasksDownloadingAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_tasks_downloading_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTasksDownloadingAlertBinding bind(View rootView) {
        // The root must be a LinearLayoutCompat or the cast throws. If confirm_button is absent,
        // findViewById returns null and confirmButton stays null.
        return new FragmentTasksDownloadingAlertBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, (ai.moises.scalaui.component.button.ScalaUIButton) rootView.findViewById(R.id.confirm_button));
    }
}
