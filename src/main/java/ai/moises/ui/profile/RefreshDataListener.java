/*
 * Dismiss listener that asks the profile fragment's view model to refresh. getClass() makes a null
 * view model throw NullPointerException before refreshData.
 */
package ai.moises.ui.profile;

import ai.moises.ui.common.bottomnotification.BottomNotificationDismissListener;

public final class RefreshDataListener implements BottomNotificationDismissListener {
    public final ProfileFragment fragment;

    public RefreshDataListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        ProfileViewModel viewModel = fragment.getViewModel();
        viewModel.getClass();
        viewModel.refreshData();
    }
}
