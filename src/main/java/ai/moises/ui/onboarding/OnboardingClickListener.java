/*
 * Finishes onboarding on a debounced tap, passing false for action 0 and true for any other
 * action.
 */
package ai.moises.ui.onboarding;

import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

public final class OnboardingClickListener implements View.OnClickListener {

    public final int actionIndex;
    public final OnboardingFragment fragment;

    /**
     * The text view argument is not stored; only the index and the fragment are kept.
     */
    public OnboardingClickListener(TextView textView, OnboardingFragment fragment, int index) {
        this.actionIndex = index;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        switch (actionIndex) {
            case 0: {
                // Uses the same 500 ms rule as the other listeners on
                // PermissionHelper.lastCheckTime: the mark moves on every tap, so taps spaced
                // under 500 ms apart keep being rejected.
                boolean condition = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (condition) {
                    fragment.finishOnboarding(false);
                }
                return;
            }
            default: {
                boolean condition = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (condition) {
                    fragment.finishOnboarding(true);
                }
                return;
            }
        }
    }
}
