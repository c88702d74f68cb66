/*
 * Routes clicks from the password validation dialog to its fragment, with the behavior fixed by
 * the kind given at construction. Kind 0 asks the fragment's view model to validate the password,
 * and every other kind dismisses the fragment. Both branches share one debounce through the static
 * PermissionHelper.lastClickTime, so a click is dropped when the click recorded in that field came
 * less than 500 ms earlier.
 */
package ai.moises.ui.passwordvalidation;

import ai.moises.scalaui.component.button.ScalaUIButton;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;


/**
 * One listener class serves two buttons. Kind 0 starts password validation, and any other kind
 * dismisses the dialog.
 */
public final class PasswordValidationClickListener implements View.OnClickListener {

    public final int kind;
    public final PasswordValidationDialogFragment fragment;

    public PasswordValidationClickListener(ScalaUIButton scalaUIButton, PasswordValidationDialogFragment passwordValidationDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = passwordValidationDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PasswordValidationDialogFragment passwordValidationDialogFragment = this.fragment;
        switch (kind) {
            case 0: {
                // Clicks within 500 ms of the previous one are ignored
                boolean allowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                // The time is stored even for an ignored click, so rapid taps keep extending the
                // quiet period. For example, taps at 0, 400 and 800 ms run only the first, because
                // each gap is 400 ms.
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (allowed) {
                    passwordValidationDialogFragment.getViewModel().validatedPassword();
                    return;
                }
                return;
            }
            default: {
                boolean allowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (allowed) {
                    passwordValidationDialogFragment.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
