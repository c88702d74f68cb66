/*
 * Records the variant of the onboarding skills-and-goals test. The constructor sends
 * abtest_onboarding_skills_and_goals with category 0 and puts the flag in params under variant,
 * the same key the other A/B test events here use.
 */
package ai.moises.analytics;

public final class ABTestOnboardingSkillsAndGoalsEvent extends AnalyticsEvent3 {

    public final boolean variant;

    public ABTestOnboardingSkillsAndGoalsEvent(boolean variant) {
        super("abtest_onboarding_skills_and_goals", 0);
        this.variant = variant;
        this.params.putBoolean("variant", variant);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ABTestOnboardingSkillsAndGoalsEvent)) {
                return false;
            }
            ABTestOnboardingSkillsAndGoalsEvent aBTestOnboardingSkillsAndGoalsEvent = (ABTestOnboardingSkillsAndGoalsEvent) obj;
            if (this.variant != aBTestOnboardingSkillsAndGoalsEvent.variant) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal flags give equal hashes, which keeps hashCode consistent with equals; true and
        // false give the two Boolean hash values.
        return Boolean.hashCode(this.variant);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ABTestOnboardingSkillsAndGoalsEvent(variant=");
        sb.append(this.variant);
        sb.append(")");
        return sb.toString();
    }
}
