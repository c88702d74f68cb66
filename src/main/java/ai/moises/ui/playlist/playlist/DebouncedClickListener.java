package ai.moises.ui.playlist.playlist;

import ai.moises.scalaui.component.button.ScalaUIButton;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

/**
 * Action 0 opens the add options, and any other value opens the invite or share sheet. Both paths share one timestamp in
 * PermissionHelper.
 */
public final class DebouncedClickListener implements View.OnClickListener {
    public final int action;
    public final PlaylistFragment fragment;

    public DebouncedClickListener(ScalaUIButton scalaUIButton, PlaylistFragment playlistFragment, int i) {
        this.action = i;
        this.fragment = playlistFragment;
    }

    @Override
    public final void onClick(View view) {
        // The timestamp is updated even when a click is ignored. With clicks at 0, 400 and 800 ms,
        // only the first one fires. Since the timestamp is shared, a click on either action also
        // blocks the other for 500 ms.
        switch (this.action) {
            case 0:
                // Ignore clicks that come within 500 ms of the previous one
                boolean enoughTimePassed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (enoughTimePassed) {
                    this.fragment.showPlaylistAddOptions();
                    return;
                }
                return;
            default:
                boolean enoughTimePassed2 = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (enoughTimePassed2) {
                    this.fragment.showInviteOrShare();
                    return;
                }
                return;
        }
    }
}
