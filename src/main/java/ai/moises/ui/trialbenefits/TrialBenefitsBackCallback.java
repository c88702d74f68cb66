/*
 * Handles the system back press on the trial benefits screen by running CloseOnBackAction once the
 * fragment is resumed.
 */
package ai.moises.ui.trialbenefits;

import ai.moises.extension.ExtensionsKt;

import androidx.activity.OnBackPressedCallback;

public final class TrialBenefitsBackCallback extends OnBackPressedCallback {
    public final TrialBenefitsContainerFragment fragment;

    public TrialBenefitsBackCallback(TrialBenefitsContainerFragment fragment) {
        // Passing true registers the callback as enabled, so it intercepts back presses at once.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        TrialBenefitsContainerFragment fragment = this.fragment;
        ExtensionsKt.doWhenFragmentResumed(fragment, new CloseOnBackAction(fragment));
    }
}
