/*
 * Finishes the skills-and-goals onboarding on a debounced tap by running the sync interactor, then
 * launching finishOnboarding in the ViewModel's coroutine scope.
 */
package ai.moises.ui.onboardingskillsandgoals;

import ai.moises.scalaui.component.button.ScalaUIButton;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OnboardingSkillsFinishClickListener implements View.OnClickListener {
    public final OnboardingSkillAndGoalsFragment fragment;

    /**
     * The button argument is not stored; only the fragment is kept.
     */
    public OnboardingSkillsFinishClickListener(ScalaUIButton button, OnboardingSkillAndGoalsFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        // Shares the 500 ms PermissionHelper.lastCheckTime debounce with the other listeners.
        boolean condition = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500;
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
        if (condition) {
            OnboardingSkillAndGoalsViewModel viewModel = this.fragment.viewModelDelegate.getValue();
            // Runs on the click thread before the coroutine is launched, so it starts ahead of
            // finishOnboarding.
            viewModel.syncSkillsAndGoalsInteractor.invoke();
            // The coroutine is tied to viewModelScope, so it is cancelled if the ViewModel is
            // cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> OnboardingSkillAndGoalsViewModel_finishOnboardingKt.finishOnboarding(viewModel, continuation));
        }
    }
}
