// View binding of res/layout/view_0092.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Wraps the alert layout's LinearLayoutCompat root and its single cancel button.
 */
public final class RetrievingFileAlertBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;
    public final ai.moises.ui.common.Button cancelButton;

    public RetrievingFileAlertBinding(androidx.appcompat.widget.LinearLayoutCompat rootView, ai.moises.ui.common.Button cancelButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
    }

    @Override
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is inflated without a parent and left
     * unattached.
     */
    public static RetrievingFileAlertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent with attach set to false, so it builds layout params suited to
     * parent without adding the root. The root is then added by hand only when attachToParent is
     * true, and in that case parent must not be null.
     */
    public static RetrievingFileAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_0092, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RetrievingFileAlertBinding bind(View rootView) {
        // The button comes from R.id.cancel_button_00c9, and the field is null if that id is not
        // in the tree.
        return new RetrievingFileAlertBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, (ai.moises.ui.common.Button) rootView.findViewById(R.id.cancel_button_00c9));
    }
}
