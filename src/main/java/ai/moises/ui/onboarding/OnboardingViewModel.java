/*
 * Holds onboarding state: pages start empty, page view times collect in a mutable list, and
 * currentPageIndex starts at 0.
 */
package ai.moises.ui.onboarding;

import androidx.lifecycle.ViewModel;

import ai.moises.data.model.OnboardingPageViewTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OnboardingViewModel extends ViewModel {
    public List<OnboardingPage> pages = Collections.emptyList();


    public List<OnboardingPageViewTime> pagesList = new ArrayList<>();
    /**
     * OnboardingBackCallback navigates back only when this is above 0.
     */
    public int currentPageIndex;
}
