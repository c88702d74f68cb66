// View binding of res/layout/fragment_delete_account_confirm_action.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * References to the delete-account confirmation views: a close icon, description and email texts,
 * a checkbox, and delete and cancel buttons, all found once by id in bind.
 */
public final class FragmentDeleteAccountConfirmActionBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.LinearLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView closeIcon;
    public final ai.moises.scalaui.component.textview.ScalaUITextView textDescription;
    public final ai.moises.scalaui.component.textview.ScalaUITextView emailText;
    /**
     * A plain android.widget.CheckBox, while the texts and buttons use the app's own component
     * classes.
     */
    public final android.widget.CheckBox checkBox;
    public final ai.moises.scalaui.component.button.ScalaUIButton deleteButton;
    public final ai.moises.scalaui.component.button.ScalaUIButton cancelButton;

    private FragmentDeleteAccountConfirmActionBinding(android.widget.LinearLayout rootView, androidx.appcompat.widget.AppCompatImageView closeIcon, ai.moises.scalaui.component.textview.ScalaUITextView textDescription, ai.moises.scalaui.component.textview.ScalaUITextView emailText, android.widget.CheckBox checkBox, ai.moises.scalaui.component.button.ScalaUIButton deleteButton, ai.moises.scalaui.component.button.ScalaUIButton cancelButton) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.textDescription = textDescription;
        this.emailText = emailText;
        this.checkBox = checkBox;
        this.deleteButton = deleteButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container layout parameters and is not attached
     * anywhere.
     */
    public static FragmentDeleteAccountConfirmActionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDeleteAccountConfirmActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_delete_account_confirm_action, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; parent must then be non-null or this
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDeleteAccountConfirmActionBinding bind(View rootView) {
        // Every lookup carries an explicit cast: a view whose class differs from the field type
        // throws ClassCastException, and an id not found under the root yields null, which the
        // constructor stores without a check.
        return new FragmentDeleteAccountConfirmActionBinding((android.widget.LinearLayout) rootView, (androidx.appcompat.widget.AppCompatImageView) rootView.findViewById(R.id.closeIcon), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.textDescription), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.emailText), (android.widget.CheckBox) rootView.findViewById(R.id.checkBox), (ai.moises.scalaui.component.button.ScalaUIButton) rootView.findViewById(R.id.deleteButton), (ai.moises.scalaui.component.button.ScalaUIButton) rootView.findViewById(R.id.cancelButton));
    }
}
