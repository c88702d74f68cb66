/*
 * Reacts to a bottom notification dismiss on HomeFragment, with mode choosing the action. Mode 0
 * opens the premium screen with the CampaignFloatingBanner source, dismisses the
 * BannerNotification held by notificationReference, and then clears that reference. Any other mode
 * opens the jam session setlist with the JamSessionBanner source and clears the home view model's
 * selection. A null main activity skips only the navigation step, and the remaining steps still
 * run.
 */
package ai.moises.ui.home;

import ai.moises.analytics.PlaylistEvent;
import ai.moises.data.model.PurchaseSource;
import ai.moises.ui.MainActivity;
import ai.moises.ui.common.banner.BannerNotification;
import ai.moises.ui.common.bottomnotification.BaseBottomNotification;
import ai.moises.ui.common.bottomnotification.BottomNotificationDismissListener;

import java.lang.ref.Reference;

public final class HomeBannerClickAction implements BottomNotificationDismissListener {
    public final int mode;

    public final HomeFragment fragment;

    public HomeBannerClickAction(HomeFragment homeFragment, int mode) {
        this.mode = mode;
        this.fragment = homeFragment;
    }

    @Override
    public final void onDismiss() {
        int currentMode = this.mode;
        HomeFragment homeFragment = this.fragment;
        switch (currentMode) {
            case 0:
                MainActivity mainActivity = homeFragment.getMainActivity();
                if (mainActivity != null) {
                    mainActivity.showPremiumScreen(PurchaseSource.CampaignFloatingBanner);
                }
                Reference reference = homeFragment.notificationReference;
                if (reference != null) {
                    // get() returns null once the reference is cleared, and the cast throws
                    // ClassCastException if the reference holds anything other than a
                    // BannerNotification.
                    BaseBottomNotification bannerNotification = (BannerNotification) reference.get();
                    if (bannerNotification != null) {
                        bannerNotification.dismiss();
                    }
                }
                // The banner is dismissed before the reference is cleared; in the other order,
                // get() would return null and the dismiss call would be skipped.
                Reference reference2 = homeFragment.notificationReference;
                if (reference2 != null) {
                    reference2.clear();
                    return;
                }
                return;
            default:
                MainActivity mainActivity2 = homeFragment.getMainActivity();
                if (mainActivity2 != null) {
                    mainActivity2.openJamSessionSetlist(PlaylistEvent.PlaylistSource.JamSessionBanner);
                }
                homeFragment.getHomeViewModel().clearSelection();
                return;
        }
    }
}
