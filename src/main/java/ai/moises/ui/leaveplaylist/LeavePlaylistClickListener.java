/*
 * Click handler shared by the leave-playlist dialog's buttons. Each instance holds the fragment
 * and a type code, and a click either asks the fragment's view model to unsubscribe or dismisses
 * the fragment. All instances debounce through one static timestamp on PermissionHelper, so a
 * click on one button also blocks a quick click on another.
 */
package ai.moises.ui.leaveplaylist;

import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;


/**
 * One class serves several buttons. listenerType 0 launches the unsubscription; any other value
 * dismisses the dialog.
 */
public final class LeavePlaylistClickListener implements View.OnClickListener {
    public final int listenerType;
    public final LeavePlaylistDialogFragment fragment;

    public LeavePlaylistClickListener(View view, LeavePlaylistDialogFragment fragment, int i) {
        this.listenerType = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.listenerType;
        LeavePlaylistDialogFragment leavePlaylistDialogFragment = this.fragment;
        // Clicks less than 500 ms after the previous one are ignored.
        switch (i) {
            case 0: {
                long now = SystemClock.elapsedRealtime();
                // The timestamp is overwritten even when a click is rejected, so steady tapping
                // stays blocked. After a long pause, taps at 0, 300 and 600 ms work like this: the
                // first acts, and the next two each see a 300 ms gap and are dropped.
                long sinceLastClick = now - PermissionHelper.lastCheckTime;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (sinceLastClick >= 500) {
                    leavePlaylistDialogFragment.getViewModel().performUsubscription();
                    return;
                }
                return;
            }
            // Type 1 and every other value take the same dismiss path.
            case 1: {
                long now = SystemClock.elapsedRealtime();
                long sinceLastClick = now - PermissionHelper.lastCheckTime;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (sinceLastClick >= 500) {
                    leavePlaylistDialogFragment.dismiss();
                    return;
                }
                return;
            }
            default: {
                long now = SystemClock.elapsedRealtime();
                long sinceLastClick = now - PermissionHelper.lastCheckTime;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (sinceLastClick >= 500) {
                    leavePlaylistDialogFragment.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
