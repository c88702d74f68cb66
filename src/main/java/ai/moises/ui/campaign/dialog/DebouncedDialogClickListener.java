/*
 * Throttles clicks on a dialog view and, for each accepted click, runs an optional callback and
 * dismisses the dialog held by a ScalaUIDialogFragmentBuilder. The type picks one of three orders:
 * callback with a null check then dismiss, callback with no check then dismiss, or dismiss then
 * callback. The throttle timestamp is a static field on PermissionHelper, so every listener that
 * reads it shares one 500 ms window.
 */
package ai.moises.ui.campaign.dialog;

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder;
import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.DialogFooterButton;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DebouncedDialogClickListener implements View.OnClickListener {
    // Selects how the action and the dismissal are run on click
    public final int type;
    public final ScalaUIDialogFragmentBuilder dialogBuilder;
    public final Function0<Unit> action;

    /**
     * Sets type to 14, which falls to the default branch: dismiss first, then the callback if one
     * is present.
     */
    public DebouncedDialogClickListener(DialogFooterButton dialogFooterButton, ScalaUIDialogFragmentBuilder scalaUIDialogFragmentBuilder, Function0 function0) {
        this.type = 14;
        this.dialogBuilder = scalaUIDialogFragmentBuilder;
        this.action = function0;
    }

    public DebouncedDialogClickListener(View view, Function0 function0, ScalaUIDialogFragmentBuilder scalaUIDialogFragmentBuilder, int type) {
        this.type = type;
        this.action = function0;
        this.dialogBuilder = scalaUIDialogFragmentBuilder;
    }

    @Override
    public final void onClick(View view) {
        // Ignore clicks that come within 500 ms of the previous one
        boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500;
        // The timestamp also moves on rejected clicks, so a steady burst stays blocked: if a click
        // at 0 ms passes, clicks at 300 and 600 ms are both dropped, since 600 − 300 = 300 is
        // under 500.
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
        if (clickAllowed) {
            switch (type) {
                case 0:
                case 2:
                case 4:
                case 8:
                case 9:
                case 11:
                case 12:
                case 13: {
                    Function0 function0 = this.action;
                    if (function0 != null) {
                        function0.invoke();
                    }
                    this.dialogBuilder.dismissDialog();
                    return;
                }
                // These types call the callback with no null check, so they need a non-null
                // action.
                case 1:
                case 3:
                case 5:
                case 6:
                case 7:
                case 10:
                    this.action.invoke();
                    this.dialogBuilder.dismissDialog();
                    return;
                // Every type not listed above, including 14, dismisses before it runs the
                // callback.
                default: {
                    this.dialogBuilder.dismissDialog();
                    Function0 function0 = this.action;
                    if (function0 != null) {
                        function0.invoke();
                    }
                    return;
                }
            }
        }
    }
}
