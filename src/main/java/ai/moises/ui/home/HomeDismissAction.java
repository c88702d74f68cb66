/*
 * Responds to a notification timeout on HomeFragment by clearing its notificationReference when
 * one is set. Modes 0 and 1 do only that. Any other mode then also clears the home view model's
 * selection, even when the fragment holds no reference. After clear, get() on that reference
 * returns null, so later readers find no notification through it.
 */
package ai.moises.ui.home;

import ai.moises.ui.common.bottomnotification.NotificationTimeoutListener;

import java.lang.ref.Reference;

public final class HomeDismissAction implements NotificationTimeoutListener {
    public final int mode;

    public final HomeFragment fragment;

    public HomeDismissAction(HomeFragment homeFragment, int mode) {
        this.mode = mode;
        this.fragment = homeFragment;
    }

    @Override
    public final void onTimeout() {
        switch (this.mode) {
            case 0:
                Reference reference = this.fragment.notificationReference;
                if (reference != null) {
                    reference.clear();
                    return;
                }
                return;
            case 1:
                Reference reference2 = this.fragment.notificationReference;
                if (reference2 != null) {
                    reference2.clear();
                    return;
                }
                return;
            default:
                HomeFragment homeFragment = this.fragment;
                Reference reference3 = homeFragment.notificationReference;
                if (reference3 != null) {
                    reference3.clear();
                }
                homeFragment.getHomeViewModel().clearSelection();
                return;
        }
    }
}
