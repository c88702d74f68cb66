package ai.moises.ui.requestnotifications;

import ai.moises.data.model.userpreferences.CommunicationPreferences;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

/**
 * Kind 0 only closes the fragment; any other kind first enables the selected communication type,
 * then closes.
 */
public final class RequestNotificationsClickListener implements View.OnClickListener {
    public final int kind;
    public final RequestNotificationsFragment fragment;

    /**
     * The view argument is not stored.
     */
    public RequestNotificationsClickListener(View view, RequestNotificationsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Ignores clicks that follow the previous one within 500 ms.
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                // lastCheckTime is static, so the 500 ms window is shared with every listener that
                // uses it, and a blocked click still restarts it.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    this.fragment.i0();
                }

                return;
            }
            default: {
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    RequestNotificationsFragment fragment = this.fragment;
                    RequestNotificationsViewModel
                            viewModel = (RequestNotificationsViewModel) fragment.viewModel.getValue();
                    CommunicationPreferences.Type selectedType = viewModel.selectedType;
                    // With no selected type nothing is enabled, but the fragment still closes.
                    if (selectedType != null) {
                        viewModel.userPreferencesManager.enableCommunication(selectedType);
                    }

                    fragment.i0();
                }

                return;
            }
        }
    }
}
