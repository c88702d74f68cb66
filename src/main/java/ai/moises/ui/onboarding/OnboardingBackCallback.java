/*
 * Intercepts back presses during onboarding and steps to the previous page when one exists.
 */
package ai.moises.ui.onboarding;

import androidx.activity.OnBackPressedCallback;

public final class OnboardingBackCallback extends OnBackPressedCallback {
    public final OnboardingFragment fragment;

    public OnboardingBackCallback(OnboardingFragment fragment) {
        // Created enabled, so it handles every back press; at page 0 the press is consumed and
        // nothing happens.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        OnboardingViewModel viewModel = this.fragment.getViewModel();
        if (viewModel.currentPageIndex > 0) {
            this.fragment.goToPreviousPage();
        }
    }
}
