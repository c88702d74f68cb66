/*
 * Swaps the activity's root fragment to match each main destination. The swap is skipped when a
 * fragment with the checked tag is already present, so a repeated emission does not rebuild the
 * screen. Null emissions are ignored.
 */
package ai.moises.ui

import ai.moises.ui.main.MainDestination
import ai.moises.ui.mainnavigationhost.MainNavigationHostFragment
import ai.moises.ui.onboardingskillsandgoals.OnboardingSkillAndGoalsFragment
import ai.moises.ui.welcome.WelcomeFragment
import kotlin.jvm.internal.Lambda

internal class MainDestinationObserver(private val activity: MainActivity) : Lambda<Unit>(1), Function1<MainDestination?, Unit> {
    override fun invoke(mainDestination: MainDestination?) {
        if (mainDestination == null) return
        when (mainDestination) {
            MainDestination.UserSign -> activity.openUserSignScreen()
            MainDestination.Welcome -> {
                if (activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.onboarding.WelcomeOnboardingFragment") == null) {
                    activity.replaceFragment(WelcomeFragment(), "ai.moises.ui.welcome.WelcomeFragment", false)
                }
            }
            MainDestination.SkillsAndGoals -> {
                if (activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.onboarding.OnboardingSkillAndGoalsFragment") == null) {
                    // The loading screen is hidden only when the fragment is actually added; the
                    // UserSign and Welcome branches leave it as it is.
                    activity.hideLoadingScreen()
                    activity.replaceFragment(OnboardingSkillAndGoalsFragment(), "ai.moises.ui.onboarding.OnboardingSkillAndGoalsFragment", false)
                }
            }
            else -> {
                if (activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.mainnavigationhost.MainNavigationHostFragment") == null) {
                    activity.hideLoadingScreen()
                    // Every destination not named above, including any added later, lands on the
                    // main navigation host; the third argument is whether a deep link was already
                    // handled.
                    activity.replaceFragment(MainNavigationHostFragment(), "ai.moises.ui.mainnavigationhost.MainNavigationHostFragment", activity.mainViewModel.deepLinkHandled)
                }
            }
        }
    }
}
