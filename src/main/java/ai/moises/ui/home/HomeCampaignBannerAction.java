/*
 * Handles a bottom notification dismiss by dispatching the CampaignFloatingBanner purchase source
 * to the shared PremiumGateDispatcher instance. Each dismiss sends that same source, so repeated
 * dismisses dispatch repeatedly.
 */
package ai.moises.ui.home;

import ai.moises.data.model.PurchaseSource;
import ai.moises.ui.common.bottomnotification.BottomNotificationDismissListener;
import ai.moises.utils.slowerprocessingdispatcher.PremiumGateDispatcher;

public final class HomeCampaignBannerAction implements BottomNotificationDismissListener {

    public final HomeFragment fragment;

    public HomeCampaignBannerAction(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onDismiss() {
        PurchaseSource purchaseSource = PurchaseSource.CampaignFloatingBanner;
        PremiumGateDispatcher.instance.dispatch(purchaseSource);
    }
}
