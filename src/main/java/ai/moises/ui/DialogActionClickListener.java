/*
 * Click listener for dialog buttons: when a tap passes the 500 ms debounce, it runs the stored
 * action and then dismisses the dialog through the builder. The debounce timestamp is the static
 * PermissionHelper.lastClickTime, which AlreadyPremiumClickListener also reads and writes, so taps
 * on either kind of button throttle each other.
 */
package ai.moises.ui;

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick; any value other than 0 and 1 takes the default branch.
     */
    public final int type;
    /**
     * Runs before dismissal; only the default branch allows this to be null, while cases 0 and 1
     * call it directly.
     */
    public final Function0 action;
    public final ScalaUIDialogFragmentBuilder dialogBuilder;

    public DialogActionClickListener(View view, Function0 function, ScalaUIDialogFragmentBuilder dialogBuilder, int i) {
        this.action = function;
        this.dialogBuilder = dialogBuilder;
        this.type = i;
    }

    // Each case ignores clicks that come within 500 ms of the previous one.
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                // The timestamp is written even when the click is rejected, so a burst stays
                // blocked: with the last tap at 10,000 ms, a tap at 10,300 is dropped and moves
                // the mark to 10,300, so a tap at 10,700 is dropped too.
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    this.action.invoke();
                    // Dismissal comes after the action returns, so the action runs while the
                    // dialog is still shown, and if the action throws, the dialog stays open.
                    this.dialogBuilder.dismissDialog();
                    return;
                }
                return;
            }
            case 1: {
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    this.action.invoke();
                    this.dialogBuilder.dismissDialog();
                    return;
                }
                return;
            }
            default: {
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    Function0 function0 = this.action;
                    if (function0 != null) {
                        function0.invoke();
                    }
                    this.dialogBuilder.dismissDialog();
                    return;
                }
                return;
            }
        }
    }
}
