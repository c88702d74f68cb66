package ai.moises.ui.changeseparationoption;

import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;


/**
 * Debounced listener for the separation option screen. Type 0 changes the option, and any other
 * type closes the screen.
 */
public final class ChangeSeparationOptionClickListener implements View.OnClickListener {
    // 0: change the separation option, any other value: close the screen
    public final int type;
    public final ChangeSeparationOptionFragment fragment;

    public ChangeSeparationOptionClickListener(View view, ChangeSeparationOptionFragment changeSeparationOptionFragment, int type) {
        this.type = type;
        this.fragment = changeSeparationOptionFragment;
    }

    @Override
    public final void onClick(View view) {
        // Ignore clicks that come within 500 ms of the previous one
        boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500;
        // Shared static debounce timestamp, also set when the click is rejected.
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
        if (clickAllowed) {
            switch (type) {
                // Only this branch uses the view model; the change runs in its scope, and onClick
                // returns right away.
                case 0: {
                    this.fragment.getViewModel().changeSeparationWithConfirmation();
                    return;
                }
                default:
                    this.fragment.onCancel();
                    return;
            }
        }
    }
}
