package ai.moises.ui.onboardingskillsandgoals;

import ai.moises.analytics.AnalyticsUtils;

public final class OnboardingSkillAndGoalsUiState {
    public final int currentStep;
    public final int totalSteps;

    public final boolean isStartPlayingBtEnabled;

    public final boolean isStartPlayingBtVisible;

    public final int title;
    public final int currentPage;

    /**
     * Argument order differs from field order: title and currentPage come before the two flags.
     */
    public OnboardingSkillAndGoalsUiState(int currentStep, int totalSteps, int title, int currentPage, boolean isStartPlayingBtEnabled, boolean isStartPlayingBtVisible) {
        this.currentStep = currentStep;
        this.totalSteps = totalSteps;
        this.isStartPlayingBtEnabled = isStartPlayingBtEnabled;
        this.isStartPlayingBtVisible = isStartPlayingBtVisible;
        this.title = title;
        this.currentPage = currentPage;
    }

    /**
     * Each set bit in mask keeps the old field and ignores the passed value: 1 step, 2 total, 4
     * enabled, 8 visible, 16 title, 32 page. For example, mask 62 changes only currentStep. The
     * parameters put the flags before title, unlike the constructor.
     */
    public static OnboardingSkillAndGoalsUiState copy(OnboardingSkillAndGoalsUiState state, int currentStep, int totalSteps, boolean isStartPlayingBtEnabled, boolean isStartPlayingBtVisible, int title, int currentPage, int mask) {
        int newCurrentStep = (mask & 1) != 0 ? state.currentStep : currentStep;
        int newTotalSteps = (mask & 2) != 0 ? state.totalSteps : totalSteps;
        boolean newEnabled = (mask & 4) != 0 ? state.isStartPlayingBtEnabled : isStartPlayingBtEnabled;
        boolean newVisible = (mask & 8) != 0 ? state.isStartPlayingBtVisible : isStartPlayingBtVisible;
        int newTitle = (mask & 16) != 0 ? state.title : title;
        int newCurrentPage = (mask & 32) != 0 ? state.currentPage : currentPage;
        // Throws on a null state even when mask is 0 and no field was read.
        state.getClass();
        return new OnboardingSkillAndGoalsUiState(newCurrentStep, newTotalSteps, newTitle, newCurrentPage, newEnabled, newVisible);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnboardingSkillAndGoalsUiState)) {
            return false;
        }
        OnboardingSkillAndGoalsUiState other = (OnboardingSkillAndGoalsUiState) obj;
        if (this.currentStep != other.currentStep) {
            return false;
        }
        if (this.totalSteps != other.totalSteps) {
            return false;
        }
        if (this.isStartPlayingBtEnabled != other.isStartPlayingBtEnabled) {
            return false;
        }
        if (this.isStartPlayingBtVisible != other.isStartPlayingBtVisible) {
            return false;
        }
        if (this.title != other.title) {
            return false;
        }
        return this.currentPage == other.currentPage;
    }

    public final int hashCode() {
        int stepHash = Integer.hashCode(this.currentStep) * 31;
        // Folds in every field that equals compares, in the same order, so states that compare
        // equal hash alike.
        int flagsHash = AnalyticsUtils.combineBooleanHash(AnalyticsUtils.combineBooleanHash(AnalyticsUtils.combineIntHash(this.totalSteps, stepHash, 31), 31, this.isStartPlayingBtEnabled), 31, this.isStartPlayingBtVisible);
        int titleHash = AnalyticsUtils.combineIntHash(this.title, flagsHash, 31);
        return Integer.hashCode(this.currentPage) + titleHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("OnboardingSkillAndGoalsUiState(currentStep=");
        sb.append(this.currentStep);
        sb.append(", totalSteps=");
        sb.append(this.totalSteps);
        sb.append(", isStartPlayingBtEnabled=");
        sb.append(this.isStartPlayingBtEnabled);
        sb.append(", isStartPlayingBtVisible=");
        sb.append(this.isStartPlayingBtVisible);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", currentPage=");
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.m(this.currentPage, ")", sb);
    }
}
