/*
 * Holds a single mutable timestamp, which is 0 until assigned.
 */
package ai.moises.ui.onboarding.onboardingpage;

public final class OnboardingPageTiming {
    public long timestamp;
}
