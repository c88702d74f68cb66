/*
 * Handles clicks on the restore purchase sheet. When the network is available, kind 0 shows
 * loading through doWhenFragmentResumed and tells the view model that a restore was clicked; when
 * offline, it falls back as noted below. Any other kind only closes the fragment. Both paths pass
 * through a 500 ms debounce on the static PermissionHelper.lastCheckTime, which the notification
 * request listener also writes.
 */
package ai.moises.ui.restorepurchase;

import ai.moises.extension.ExtensionsKt;
import ai.moises.ui.MainActivity;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public final class RestorePurchaseClickListener implements View.OnClickListener {
    public final int kind;
    public final RestorePurchaseFragment fragment;

    /**
     * Only the fragment and the kind are kept.
     */
    public RestorePurchaseClickListener(TextView view, RestorePurchaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RestorePurchaseFragment fragment = this.fragment;
        switch(this.kind) {
            case 0: {
                // Ignores clicks that follow the previous one within 500 ms.
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                // Refreshed even for rejected clicks, so each rejected tap pushes the 500 ms
                // window forward.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    if (PermissionHelper.INSTANCE.isNetworkAvailable()) {
                        // Loading is requested before the view model call, and the fragment stays
                        // open on this path.
                        ExtensionsKt.doWhenFragmentResumed(fragment, ShowLoadingCallback.INSTANCE);
                        RestorePurchaseViewModelOnRestorePurchaseClickedKt.onRestorePurchaseClicked(fragment.getViewModel());
                    } else {
                        // Offline, no restore starts; the no-connection message appears only when
                        // hosted by MainActivity, and the fragment closes either way.
                        FragmentActivity activity = fragment.getActivity();
                        MainActivity mainActivity;
                        if (activity instanceof MainActivity) {
                            mainActivity = (MainActivity) activity;
                        } else {
                            mainActivity = null;
                        }

                        if (mainActivity != null) {
                            mainActivity.showNoConnectionMessage();
                        }

                        fragment.dismiss();
                    }
                }
                return;
            }
            default: {
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    // Closes the sheet with no restore and no network check.
                    fragment.dismiss();
                }
                return;
            }
        }
    }
}
