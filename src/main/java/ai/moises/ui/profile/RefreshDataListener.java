package ai.moises.ui.profile;

import ai.moises.ui.common.bottomnotification.BottomNotificationDismissListener;

import androidx.lifecycle.q_2;

import kotlinx.coroutines.F_2;

public final class RefreshDataListener implements BottomNotificationDismissListener {
    public final ProfileFragment fragment;

    public RefreshDataListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Starts a new profile data refresh on each action. Earlier refreshes are not cancelled here.
     */
    @Override
    public final void onAction() {
        ProfileViewModel viewModel = fragment.getProfileViewModel();
        viewModel.getClass();
        F_2.f(q_2.m(viewModel), null, null, new ProfileViewModel$refreshData$1(viewModel, null), 3);
    }
}
