/*
 * Click handler for the delete-account reasons fragment. Action 0 pops the parent back stack, and
 * any other action posts an empty fragment result under CANCEL_CLICKED_RESULT. Both paths drop a
 * click that comes within 500 ms of the previous one.
 */
package ai.moises.ui.deleteaccounreason;

import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

import androidx.core.os.BundleKt;

public final class DeleteAccountReasonClickListener
        implements View.OnClickListener {

    public final DeleteAccountReasonsFragment fragment;
    public final int action;

    /**
     * The view argument is not kept; only fragment and action are stored.
     */
    public DeleteAccountReasonClickListener(
            View view,
            DeleteAccountReasonsFragment fragment,
            int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0: {
                // Ignore clicks that come within 500 ms of the previous one.
                boolean shouldExecute = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500;
                // PermissionHelper.lastCheckTime is a static field that the other click listeners
                // also read, so a click here starts the 500 ms window for them as well.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (shouldExecute) {
                    this.fragment.getParentFragmentManager().popBackStack();
                }
                return;
            }
            default: {
                // The timestamp is updated even when a click is dropped, so rapid taps keep
                // extending the window. For example, with taps at 0, 300 and 600 ms, the 300 tap
                // is dropped (300 < 500) and resets the time to 300, and the 600 tap is then
                // dropped too (600 - 300 = 300).
                boolean shouldExecute = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (shouldExecute) {
                    // The bundle carries no data, so whoever listens on the parent manager reacts
                    // to the key alone.
                    this.fragment.getParentFragmentManager().setFragmentResult(
                            "CANCEL_CLICKED_RESULT",
                            BundleKt.bundleOf()
                    );
                }
            }
        }
    }
}
