/*
 * Navigates the main host to the Record page when the record control is tapped, with the debounce
 * timed through the static PermissionHelper.lastClickTime.
 */
package ai.moises.ui.home;

import ai.moises.ui.mainnavigationhost.MainNavigationHostPage;
import ai.moises.utils.PermissionHelper;
import ai.moises.utils.mainhostnavigationdispatch.MainHostNavigationDispatcher;

import android.os.SystemClock;
import android.view.View;

public final class HomeRecordClickListener implements View.OnClickListener {
    // Ignores clicks that come within 500 ms of the previous one.
    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        boolean canNavigate = now - PermissionHelper.lastClickTime >= 500;
        // The time is refreshed on every tap, ignored ones included. Taps at 1000, 1400 and 1800
        // ms each come 400 ms after the last, so the latter two are ignored.
        PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
        if (canNavigate) {
            MainHostNavigationDispatcher.Companion.getInstance().navigateTo(MainNavigationHostPage.Record);
        }
    }
}
