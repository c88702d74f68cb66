/*
 * Handles clicks on a DestructiveActionlDialog's buttons, with the behavior chosen by the action
 * code fixed at construction. Every branch shares one debounce: it reads and then overwrites the
 * last click time on ClickDebounce, and acts only if at least 500 ms have passed. Action 0 calls
 * k0(false, false); action 1 does the same and then runs onCancel; any other value runs onConfirm
 * first and then k0(false, false).
 */
package ai.moises.ui.common.destructiveactiondialog;

import ai.moises.utils.ClickDebounce;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final DestructiveActionlDialog dialog;

    public DialogClickListener(View view, DestructiveActionlDialog destructiveActionlDialog, int action) {
        this.action = action;
        this.dialog = destructiveActionlDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        DestructiveActionlDialog destructiveActionlDialog = this.dialog;
        // Clicks within 500 ms of the previous one are ignored
        switch (i) {
            case 0: {
                // lastClickTime is static on ClickDebounce, so this 500 ms window is shared
                // with every other click that uses it.
                boolean canClick = SystemClock.elapsedRealtime() - ClickDebounce.getLastClickTime() >= ((long) 500);
                // The time is stored even when the click is rejected, so rapid taps keep pushing
                // the window forward: taps at 0, 300 and 600 ms act only on the first.
                ClickDebounce.setLastClickTime(SystemClock.elapsedRealtime());
                if (canClick) {
                    boolean canceledOnTouchOutside = false;
                    boolean isCancelable = false;
                    destructiveActionlDialog.k0(isCancelable, canceledOnTouchOutside);
                }
                return;
            }
            case 1: {
                boolean canClick = SystemClock.elapsedRealtime() - ClickDebounce.getLastClickTime() >= ((long) 500);
                ClickDebounce.setLastClickTime(SystemClock.elapsedRealtime());
                if (canClick) {
                    boolean canceledOnTouchOutside2 = false;
                    boolean isCancelable2 = false;
                    destructiveActionlDialog.k0(isCancelable2, canceledOnTouchOutside2);
                    // Both callbacks are optional; a null callback is skipped, and the k0 call
                    // before it still happens.
                    Function0 onCancel = destructiveActionlDialog.onCancel;
                    if (onCancel != null) {
                        onCancel.invoke();
                    }
                }
                return;
            }
            default: {
                boolean canClick = SystemClock.elapsedRealtime() - ClickDebounce.getLastClickTime() >= ((long) 500);
                ClickDebounce.setLastClickTime(SystemClock.elapsedRealtime());
                if (canClick) {
                    // Here the callback runs before k0, the reverse of the cancel branch.
                    Function0 onConfirm = destructiveActionlDialog.onConfirm;
                    if (onConfirm != null) {
                        onConfirm.invoke();
                    }
                    destructiveActionlDialog.k0(false, false);
                }
                return;
            }
        }
    }
}
