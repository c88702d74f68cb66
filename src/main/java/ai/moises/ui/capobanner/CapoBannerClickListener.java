package ai.moises.ui.capobanner;

import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

/**
 * On each accepted click it dismisses the fragment.
 */
public final class CapoBannerClickListener implements View.OnClickListener {
    public final int type;
    public final CapoBannerDialogFragment fragment;

    public CapoBannerClickListener(View view, CapoBannerDialogFragment capoBannerDialogFragment, int type) {
        this.type = type;
        this.fragment = capoBannerDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Ignore clicks that come within 500 ms of the previous one
        boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500;
        // This uses the same shared timestamp as the other listeners. It is refreshed on every
        // tap, so taps kept under 500 ms apart never get through.
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
        if (clickAllowed) {
            this.fragment.dismiss();
        }
    }
}
