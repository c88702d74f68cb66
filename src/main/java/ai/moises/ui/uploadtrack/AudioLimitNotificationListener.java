package ai.moises.ui.uploadtrack;

import ai.moises.data.model.PurchaseSource;
import ai.moises.ui.MainActivity;
import ai.moises.ui.common.bottomnotification.BottomNotificationDismissListener;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.y_2;

public final class AudioLimitNotificationListener implements BottomNotificationDismissListener {
    public final y_2 fragment;

    public AudioLimitNotificationListener(y_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        PurchaseSource purchaseSource = PurchaseSource.Audio5MinLimit;
        FragmentActivity parent = this.fragment.m();
        // When the host is not a MainActivity, including null, dismissing shows nothing.
        MainActivity mainActivity = parent instanceof MainActivity ? (MainActivity) parent : null;
        if (mainActivity != null) {
            mainActivity.showPremiumScreen(purchaseSource);
        }
    }
}
