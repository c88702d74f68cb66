/*
 * Handles clicks on the notification request screen. Kind 0 only closes the fragment. Any other
 * kind first opens notification settings for the selected preference type through the user
 * preferences manager, then closes the fragment.
 */
package ai.moises.ui.requestnotifications;

import ai.moises.data.model.userpreferences.CommunicationPreferences;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

public final class RequestNotificationsClickListener implements View.OnClickListener {
    public final int kind;
    public final RequestNotificationsFragment fragment;

    /**
     * Only the fragment and the kind are kept; one listener instance serves a single kind.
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
                // The timestamp is refreshed even when a click is rejected. With the last click at
                // 10 000 ms, clicks at 10 300 and 10 700 are both dropped, because each one moves
                // the 500 ms window forward.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    this.fragment.dismiss();
                }

                return;
            }
            default: {
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    RequestNotificationsFragment fragment = this.fragment;
                    RequestNotificationsViewModel
                            viewModel = fragment.getViewModel();
                    CommunicationPreferences.Type selectedType = viewModel.getSelectedType();
                    // With no selected type, settings are not opened, but the fragment still
                    // closes.
                    if (selectedType != null) {
                        viewModel.getUserPreferencesManager().openNotificationSettingsAndSetToSyncPush(selectedType);
                    }

                    fragment.dismiss();
                }

                return;
            }
        }
    }
}
