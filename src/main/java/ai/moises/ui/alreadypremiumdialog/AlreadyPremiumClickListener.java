/*
 * Click listener that only dismisses the dialog held by its builder, once a tap passes a 500 ms
 * debounce on PermissionHelper.lastClickTime. Every type value, 0 to 9 or anything else, runs the
 * same steps. DialogActionClickListener uses the same static timestamp, so a tap on one of its
 * buttons within 500 ms blocks taps here, and a tap here blocks its buttons.
 */
package ai.moises.ui.alreadypremiumdialog;

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

public final class AlreadyPremiumClickListener implements View.OnClickListener {
    /**
     * Any int is accepted; the ten numbered cases and the default branch behave alike.
     */
    public final int type;
    /**
     * Calling dismissDialog on this builder is the only effect of an accepted tap.
     */
    public final ScalaUIDialogFragmentBuilder dialogBuilder;

    public AlreadyPremiumClickListener(View view, ScalaUIDialogFragmentBuilder dialogBuilder, int i) {
        this.dialogBuilder = dialogBuilder;
        this.type = i;
    }

    // Each case ignores clicks that come within 500 ms of the previous one.
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // Both readings come from elapsedRealtime, which counts from boot and includes
                // deep sleep, so the gap does not jump when the wall clock is changed.
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                // Updated on rejected taps too: a tap 300 ms after the last one is dropped and
                // restarts the 500 ms window, so tapping steadily every 300 ms never gets through.
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    this.dialogBuilder.dismissDialog();
                    return;
                }
                return;
            }
            case 1: {
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    this.dialogBuilder.dismissDialog();
                    return;
                }
                return;
            }
            case 2: {
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    this.dialogBuilder.dismissDialog();
                    return;
                }
                return;
            }
            case 3: {
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    this.dialogBuilder.dismissDialog();
                    return;
                }
                return;
            }
            case 4: {
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    this.dialogBuilder.dismissDialog();
                    return;
                }
                return;
            }
            case 5: {
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    this.dialogBuilder.dismissDialog();
                    return;
                }
                return;
            }
            case 6: {
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    this.dialogBuilder.dismissDialog();
                    return;
                }
                return;
            }
            case 7: {
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    this.dialogBuilder.dismissDialog();
                    return;
                }
                return;
            }
            case 8: {
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    this.dialogBuilder.dismissDialog();
                    return;
                }
                return;
            }
            case 9: {
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    this.dialogBuilder.dismissDialog();
                    return;
                }
                return;
            }
            default: {
                // Negative values and values above 9 end up here with the same result.
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    this.dialogBuilder.dismissDialog();
                    return;
                }
                return;
            }
        }
    }
}
