/*
 * When the bottom notification is dismissed, opens the premium screen tagged with the
 * Audio5MinLimit purchase source.
 */
package ai.moises.ui.uploadtrack;

import ai.moises.data.model.PurchaseSource;
import ai.moises.ui.MainActivity;
import ai.moises.ui.common.bottomnotification.BottomNotificationDismissListener;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

public final class AudioLimitNotificationListener implements BottomNotificationDismissListener {
    public final Fragment fragment;

    public AudioLimitNotificationListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        PurchaseSource purchaseSource = PurchaseSource.Audio5MinLimit;
        FragmentActivity parent = this.fragment.getActivity();
        // If the fragment is detached, getActivity returns null, and so does any host that is not
        // MainActivity. In both cases the dismissal does nothing.
        MainActivity mainActivity = parent instanceof MainActivity ? (MainActivity) parent : null;
        if (mainActivity != null) {
            mainActivity.showPremiumScreen(purchaseSource);
        }
    }
}
