/*
 * Click listener whose clickAction chooses which fragment type to close, dropping taps that follow
 * too closely on the previous one.
 */
package ai.moises.ui.premiumgate;

import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;

import ai.moises.utils.PermissionHelper;

public final class PremiumGateClickListener implements View.OnClickListener {
    public final int clickAction;

    public final Fragment fragment;

    public PremiumGateClickListener(View view, Fragment fragment, int clickAction) {
        this.clickAction = clickAction;
        this.fragment = fragment;
    }

    // Clicks within 500 ms of the previous accepted click are ignored.
    @Override
    public final void onClick(View view) {
        boolean microClick;
        // Value 0 casts the fragment to PremiumGateActionSheetFragment and dismisses it. Any other
        // value casts it to PremiumGateFragment and calls closeWithResult. A mismatched fragment
        // throws ClassCastException.
        switch (clickAction) {
            case 0:
                microClick = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                // The static PermissionHelper.lastCheckTime is shared and reset even on a dropped
                // tap, so taps spaced 300 ms apart are all ignored until a 500 ms gap occurs.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (microClick) {
                    ((PremiumGateActionSheetFragment) fragment).dismiss();
                }
                return;
            default:
                microClick = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (microClick) {
                    ((PremiumGateFragment) fragment).closeWithResult();
                }
                return;
        }
    }
}
