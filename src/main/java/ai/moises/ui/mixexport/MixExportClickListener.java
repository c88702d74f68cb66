/*
 * Handles taps on an export navigation item by sending a save or share export request to the
 * fragment, with a 500 ms debounce and haptic feedback on accepted taps.
 */
package ai.moises.ui.mixexport;

import ai.moises.engine.exportengine.exportaction.ExportActionType;
import ai.moises.ui.common.SettingNavigationItemView;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.HapticFeedbackConstants;
import android.view.View;

public final class MixExportClickListener implements View.OnClickListener {

    /**
     * 0 selects ExportActionType.Save; every other value selects Share.
     */
    public final int actionIndex;
    public final SettingNavigationItemView navigationItem;
    public final MixExportFragment fragment;

    public MixExportClickListener(SettingNavigationItemView view, MixExportFragment fragment, int index) {
        this.actionIndex = index;
        this.navigationItem = view;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        switch (this.actionIndex) {
            case 0: {
                // The debounce goes through the static PermissionHelper.lastCheckTime, so taps on
                // any listener using it block each other. The time is stored even when a tap is
                // rejected: with the last accepted tap at 1000 ms, a tap at 1300 is rejected and
                // moves the mark to 1300, so a tap at 1700 is rejected too.
                boolean condition = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (condition) {
                    ExportActionType exportActionType = ExportActionType.Save;
                    MixExportFragment.sendExportRequest(fragment, exportActionType);
                    // Feedback only follows an accepted tap, after the request is sent.
                    navigationItem.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                }
                return;
            }
            default: {
                boolean condition = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (condition) {
                    ExportActionType exportActionType = ExportActionType.Share;
                    MixExportFragment.sendExportRequest(fragment, exportActionType);
                    navigationItem.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                }
                return;
            }
        }
    }
}
