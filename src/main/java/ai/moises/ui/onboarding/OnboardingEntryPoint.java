/*
 * Declares no members, so implementing it adds no methods to a type.
 */
package ai.moises.ui.onboarding;

public interface OnboardingEntryPoint {
}
