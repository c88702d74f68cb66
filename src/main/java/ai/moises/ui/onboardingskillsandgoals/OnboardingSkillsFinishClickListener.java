package ai.moises.ui.onboardingskillsandgoals;

import ai.moises.scalaui.component.button.ScalaUIButton;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.q_2;

import kotlinx.coroutines.F_2;

public final class OnboardingSkillsFinishClickListener implements View.OnClickListener {
    public final OnboardingSkillAndGoalsFragment fragment;

    public OnboardingSkillsFinishClickListener(ScalaUIButton button, OnboardingSkillAndGoalsFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        // Shares the 500 ms debounce timestamp in PermissionHelper with other listeners; a dropped
        // click still resets it.
        boolean condition = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500;
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
        if (condition) {
            OnboardingSkillAndGoalsViewModel viewModel = (OnboardingSkillAndGoalsViewModel) this.fragment.viewModelDelegate.getValue();
            // Sync is started before the finish coroutine is launched.
            viewModel.syncSkillsAndGoalsInteractor.execute();
            F_2.f(q_2.m(viewModel), null, null, new OnboardingSkillAndGoalsViewModel$finishOnboarding$1(viewModel, null), 3);
        }
    }
}
