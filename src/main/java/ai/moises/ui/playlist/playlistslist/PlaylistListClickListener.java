/*
 * Click listener that hands a tap on to PlaylistListFragment.onActionButtonClick for the stored
 * fragment, but drops taps that come too soon after the previous one.
 */
package ai.moises.ui.playlist.playlistslist;

import ai.moises.scalaui.component.button.ScalaUIButton;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

public final class PlaylistListClickListener implements View.OnClickListener {
    public final int clickAction;

    public final PlaylistListFragment fragment;

    public PlaylistListClickListener(ScalaUIButton scalaUIButton, PlaylistListFragment fragment, int clickAction) {
        this.clickAction = clickAction;
        this.fragment = fragment;
    }

    // Clicks within 500 ms of the previous accepted click are ignored.
    @Override
    public final void onClick(View view) {
        boolean microClick;
        switch (clickAction) {
            case 0:
                microClick = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                // The time is kept in the static PermissionHelper.lastCheckTime, so it is shared
                // with other users of that field, and it is overwritten even when a tap is
                // dropped. Example, with an accepted tap at 0 ms: a tap at 1000 passes, a tap at
                // 1300 is dropped (300 ms gap), and a tap at 1900 passes (600 ms since 1300).
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (microClick) {
                    PlaylistListFragment.onActionButtonClick(fragment);
                }
                return;
            default:
                microClick = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (microClick) {
                    PlaylistListFragment.onActionButtonClick(fragment);
                }
                return;
        }
    }
}
