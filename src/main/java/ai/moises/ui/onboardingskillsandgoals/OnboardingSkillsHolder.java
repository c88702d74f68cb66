/*
 * Class with no fields or methods; its instances carry no state.
 */
package ai.moises.ui.onboardingskillsandgoals;

public final class OnboardingSkillsHolder {
}
