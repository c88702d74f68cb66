// View binding of res/layout/dialog_action_limit.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds a ConstraintLayout dialog with an action button, a close image, an icon and title and
 * description texts. The inflate overloads create it from R.layout.dialog_action_limit, and bind
 * finds each child by id and passes them to the constructor in the same order as its parameters.
 */
public final class DialogActionLimitBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final ai.moises.ui.common.Button actionButton;
    public final android.widget.ImageView closeButton;
    public final ai.moises.scalaui.component.textview.ScalaUITextView descriptionText;
    public final android.widget.ImageView iconView;
    public final ai.moises.scalaui.component.textview.ScalaUITextView titleText;

    /**
     * descriptionText and titleText share a type, as do closeButton and iconView, so their order
     * in a call must match the parameter list.
     */
    public DialogActionLimitBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, ai.moises.ui.common.Button actionButton, android.widget.ImageView closeButton, ai.moises.scalaui.component.textview.ScalaUITextView descriptionText, android.widget.ImageView iconView, ai.moises.scalaui.component.textview.ScalaUITextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.descriptionText = descriptionText;
        this.iconView = iconView;
        this.titleText = titleText;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogActionLimitBinding inflate(LayoutInflater inflater) {
        // Detached inflation with no parent, leaving the caller to add the root.
        return inflate(inflater, null, false);
    }

    public static DialogActionLimitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the return value the dialog root, whatever the flag.
        View root = inflater.inflate(R.layout.dialog_action_limit, parent, false);
        if (attachToParent) {
            // The flag set to true with a null parent throws at addView.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogActionLimitBinding bind(View rootView) {
        // Field and id names differ here: iconView receives the view with id lock_icon_02cb, and
        // titleText receives title_051c. Any missing id leaves its field null, and a type mismatch
        // throws ClassCastException.
        return new DialogActionLimitBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (ai.moises.ui.common.Button) rootView.findViewById(R.id.action_button_0041), (android.widget.ImageView) rootView.findViewById(R.id.close_button_00f4), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.description_text_015d), (android.widget.ImageView) rootView.findViewById(R.id.lock_icon_02cb), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.title_051c));
    }
}
