/*
 * Declares no members; it marks types without adding any behavior.
 */
package ai.moises.ui.onboarding.onboardingpage;

public interface OnboardingPageMarker {
}
