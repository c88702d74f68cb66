/*
 * Click handler for the two export buttons: after a 500 ms debounce on the static
 * PermissionHelper.lastCheckTime, it calls TrackExportFragment.exportTrack with Save when kind is
 * 0 and with Share for any other kind.
 */
package ai.moises.ui.trackexport;

import ai.moises.engine.exportengine.exportaction.ExportActionType;
import ai.moises.scalaui.component.button.ScalaUIButton;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

public final class ExportActionClickListener implements View.OnClickListener {

    public final TrackExportFragment fragment;

    /**
     * Only the fragment and kind are kept; the button argument is not stored.
     */
    public ExportActionClickListener(ScalaUIButton button, TrackExportFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Ignore clicks that come within 500 ms of the previous one
                boolean ready = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                // The time is stamped even when the tap is dropped: after a click at 1000 ms, taps
                // at 1300 and 1700 are both ignored.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if(ready) {
                    TrackExportFragment.exportTrack(fragment, ExportActionType.Save);
                }
                return;
            }

            default: {
                // The timestamp is static, so taps on other listeners that use it also count here.
                boolean ready = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if(ready) {
                    TrackExportFragment.exportTrack(fragment, ExportActionType.Share);
                }
                return;
            }
        }
    }

    public final int kind;
}
