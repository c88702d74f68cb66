/*
 * Click listener that runs a Kotlin action while suppressing repeated taps. Mode 0 locks the view
 * and re-enables it through EnableViewRunnable. Modes 1 and 2 compare against the static timestamp
 * PermissionHelper.lastCheckTime, which every listener in those modes shares, so a click on one
 * view can suppress a click on another.
 */
package app.lyrics;

import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.HapticFeedbackConstants;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DebouncedClickListener implements View.OnClickListener {
    public final Function0 action;
    public final int mode;
    public final View view;

    public DebouncedClickListener(int mode, View view, Function0 action) {
        this.mode = mode;
        this.view = view;
        this.action = action;
    }

    // Mode 0 disables the view for a second after a click; the other modes drop clicks that come within 500 ms of the last one.
    @Override
    public final void onClick(View clicked) {
        boolean shouldProceed;
        switch (this.mode) {
            case 0:
                // This is the constructor's view, which may differ from the clicked view; it is
                // disabled before the action runs.
                View v = this.view;
                v.setEnabled(false);
                v.postDelayed(new EnableViewRunnable(0, v), 1000);
                this.action.invoke();
                return;
            case 1:
                if (SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500) {
                    shouldProceed = true;
                } else {
                    shouldProceed = false;
                }
                // The timestamp moves on every click, dropped or not. With clicks at 0, 400 and
                // 800 ms, only the first runs, because each gap is 400 ms.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (shouldProceed) {
                    this.action.invoke();
                    // Only mode 1 adds haptic feedback, and only after the action has run.
                    this.view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    return;
                }
                return;
            default:
                if (SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500) {
                    shouldProceed = true;
                } else {
                    shouldProceed = false;
                }
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (shouldProceed) {
                    this.action.invoke();
                    return;
                }
                return;
        }
    }
}
