/*
 * Runs one of two navigation callbacks held by a TermsOfUseSpannableText when a view is clicked,
 * picked by the int type given at construction. Both branches share a 500 ms debounce whose
 * timestamp lives in the static PermissionHelper.lastCheckTime, so a click here is also ignored if
 * any other listener using that timestamp fired less than 500 ms before.
 */
package ai.moises.ui.emailsign;

import ai.moises.scalaui.component.textview.ScalaUITextView;
import ai.moises.utils.PermissionHelper;
import ai.moises.utils.TermsOfUseSpannableText;

import android.os.SystemClock;
import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener {
    public final int type;
    public final TermsOfUseSpannableText link;

    public DebouncedClickListener(ScalaUITextView scalaUITextView, TermsOfUseSpannableText link, int type) {
        this.type = type;
        this.link = link;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // Clicks within 500 ms of the previous one are ignored
                boolean canClick = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                // The timestamp is refreshed even when the click is dropped, so steady tapping
                // keeps extending the quiet window: with the last accepted tap at 1000 ms, taps at
                // 1400 and 1800 are both ignored because each is only 400 ms after the one before.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (canClick) {
                    this.link.getTermsOfUseNavigation().invoke();
                }
                return;
            }
            // Any type other than 0 opens the privacy policy.
            default: {
                boolean canClick = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (canClick) {
                    this.link.getPrivacyPolicyPolicyNavigation().invoke();
                }
                return;
            }
        }
    }
}
