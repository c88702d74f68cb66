package ai.moises.ui.onboarding;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import kotlin.collections.EmptyList;

public final class OnboardingViewModel extends ViewModel {
    public Object pages = EmptyList.INSTANCE;


    public ArrayList pagesList = new ArrayList();
    /**
     * Starts at 0, the first page; the back callback acts only above 0.
     */
    public int currentPageIndex;
}
