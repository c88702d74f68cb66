// View binding of res/layout/reset_password.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Holds the reset password layout's views: the root LinearLayout, the email input, the spinner and
 * three buttons. Each one is found once in bind and then kept in a final field for the life of the
 * binding.
 */
public final class ResetPasswordBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.LinearLayout rootView;
    public final ai.moises.ui.common.TextInput emailInput;
    public final android.widget.ProgressBar spinner;
    public final ai.moises.ui.common.Button sendButton;
    public final ai.moises.ui.common.Button cancelButton;
    public final ai.moises.ui.common.Button openEmailButton;

    public ResetPasswordBinding(android.widget.LinearLayout rootView, ai.moises.ui.common.TextInput emailInput, android.widget.ProgressBar spinner, ai.moises.ui.common.Button sendButton, ai.moises.ui.common.Button cancelButton, ai.moises.ui.common.Button openEmailButton) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.spinner = spinner;
        this.sendButton = sendButton;
        this.cancelButton = cancelButton;
        this.openEmailButton = openEmailButton;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.reset_password with a null parent, so the root gets no layout params from
     * any container and stays detached. The caller must add getRoot() to a view tree itself.
     */
    public static ResetPasswordBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.reset_password, null, false));
    }

    /**
     * The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
     * Each findViewById result is cast to its field's type, and a field is null when no view in
     * the tree carries that id.
     */
    public static ResetPasswordBinding bind(View rootView) {
        return new ResetPasswordBinding((android.widget.LinearLayout) rootView, (ai.moises.ui.common.TextInput) rootView.findViewById(R.id.emailInput), (android.widget.ProgressBar) rootView.findViewById(R.id.spinner), (ai.moises.ui.common.Button) rootView.findViewById(R.id.sendButton), (ai.moises.ui.common.Button) rootView.findViewById(R.id.cancelButton), (ai.moises.ui.common.Button) rootView.findViewById(R.id.openEmailButton));
    }
}
