/*
 * Dismiss listener for the profile banner. It opens the premium screen tagged with
 * PurchaseSource.ProfileBanner, dismisses the banner if it is still reachable, then clears the
 * reference.
 */
package ai.moises.ui.profile;

import ai.moises.data.model.PurchaseSource;
import ai.moises.ui.MainActivity;
import ai.moises.ui.common.banner.BannerNotification;
import ai.moises.ui.common.bottomnotification.BottomNotificationDismissListener;

import java.lang.ref.Reference;

public final class ProfileBannerListener implements BottomNotificationDismissListener {
    public final ProfileFragment fragment;

    public ProfileBannerListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        ProfileFragment fragment = this.fragment;
        MainActivity activity = fragment.getMainActivity();
        // Without an attached MainActivity the premium screen is skipped, but the banner is still
        // dismissed.
        if (activity != null) {
            activity.showPremiumScreen(PurchaseSource.ProfileBanner);
        }
        Reference bannerReference = fragment.getBottomNotificationRef();
        if (bannerReference != null) {
            BannerNotification banner = (BannerNotification) bannerReference.get();
            if (banner != null) {
                banner.dismiss();
            }
        }
        // Clearing after dismissing makes later get() calls on this reference return null.
        Reference reference = fragment.getBottomNotificationRef();
        if (reference != null) {
            reference.clear();
        }
    }
}
