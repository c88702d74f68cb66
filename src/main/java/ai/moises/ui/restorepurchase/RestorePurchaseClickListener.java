package ai.moises.ui.restorepurchase;

import ai.moises.extension.ExtensionsKt;
import ai.moises.ui.MainActivity;
import ai.moises.utils.ConnectivityMonitor;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.D;
import androidx.lifecycle.q_2;

import kotlinx.coroutines.F_2;
import kotlinx.coroutines.flow.V0_2;

/**
 * Kind 0 starts a purchase restore when the network is available; any other kind only closes the
 * fragment.
 */
public final class RestorePurchaseClickListener implements View.OnClickListener {
    public final int kind;
    public final RestorePurchaseFragment fragment;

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
                // Shared static timestamp: any listener's click restarts the 500 ms window, even a
                // rejected one.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    V0_2 connectivityState = ConnectivityMonitor.connectivityStateFlow;
                    // Online, the fragment stays open and the loading state is deferred until it
                    // is resumed.
                    if (PermissionHelper.isNetworkAvailable()) {
                        ExtensionsKt.doWhenFragmentResumed(fragment, RestorePurchaseFragment$showLoading$1.INSTANCE);
                        RestorePurchaseViewModel viewModel = (RestorePurchaseViewModel) fragment.viewModelLazy.getValue();
                        F_2.f(q_2.m(viewModel), null, null,
                                new RestorePurchaseViewModel$onRestorePurchaseClicked$1(viewModel, null), 3);
                    } else {
                        // Offline, no restore starts; a default message appears only when hosted
                        // by MainActivity, and the fragment closes either way.
                        D activity = fragment.m();
                        MainActivity mainActivity;
                        if (activity instanceof MainActivity) {
                            mainActivity = (MainActivity) activity;
                        } else {
                            mainActivity = null;
                        }

                        if (mainActivity != null) {
                            // showDefaultMessage is static; the instance check only decides
                            // whether it runs.
                            MainActivity.showDefaultMessage();
                        }

                        fragment.i0();
                    }
                }
                return;
            }
            default: {
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    fragment.i0();
                }
                return;
            }
        }
    }
}
