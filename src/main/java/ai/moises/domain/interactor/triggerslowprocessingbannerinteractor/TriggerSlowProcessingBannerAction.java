/*
 * Opens the premium purchase screen when a bottom notification is dismissed, tagging the purchase
 * source as SlowerProcessingBanner so the screen knows it came from the slow-processing banner.
 */
package ai.moises.domain.interactor.triggerslowprocessingbannerinteractor;

import ai.moises.data.model.PurchaseSource;
import ai.moises.ui.common.bottomnotification.BottomNotificationDismissListener;
import ai.moises.utils.slowerprocessingdispatcher.PremiumGateDispatcher;

public final class TriggerSlowProcessingBannerAction implements BottomNotificationDismissListener {
    @Override
    public final void onDismiss() {
        PremiumGateDispatcher.INSTANCE.showPremiumScreen(PurchaseSource.SlowerProcessingBanner);
    }
}
