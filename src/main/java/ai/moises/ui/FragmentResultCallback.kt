/*
 * Routes a fragment result to MainActivity by its request key; keys it does not list are ignored.
 * The onboarding-finished key forwards the page view times and skip flag from the bundle. The
 * login, new-onboarding login and get-started keys end onboarding with no page times; only
 * get-started counts as not skipped. The start key shows OnboardingFragment with the onboarding
 * page list, but only if no fragment with that tag exists yet.
 */
package ai.moises.ui

import ai.moises.data.model.OnboardingPageViewTime
import ai.moises.ui.onboarding.OnboardingFragment
import ai.moises.ui.onboarding.OnboardingPages
import androidx.core.os.bundleOf
import android.os.Bundle

internal class FragmentResultCallback(
    private val activity: MainActivity
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, result: Bundle) {
        when (requestKey) {
            "RESULT_ONBOARDING_FINISHED" -> {
                // The safe cast passes null instead of throwing when the array is missing or its
                // runtime type does not match. getBoolean gives false when the skip flag is
                // absent.
                @Suppress("UNCHECKED_CAST")
                activity.onOnboardingFinished(
                    pageTimes = result.getParcelableArray(
                        "RESULT_ARG_PAGES_TIMES"
                    ) as? Array<OnboardingPageViewTime?>,
                    finishedWithSkip = result.getBoolean(
                        "RESULT_ARG_FINISHED_WITH_SKIP"
                    )
                )
            }

            "RESULT_START_LOGIN" -> {
                // Starting login from onboarding counts as a skipped finish with an empty
                // page-time array.
                activity.onOnboardingFinished(
                    pageTimes = emptyArray(),
                    finishedWithSkip = true
                )
            }

            "RESULT_START_ONBOARDING" -> {
                // Checking the tag first keeps a repeated start result from stacking a second
                // onboarding fragment. The same tag string is used in the replace call below.
                val hasFragment = activity.supportFragmentManager.findFragmentByTag(
                    "ai.moises.ui.onboarding.WelcomeOnboardingFragment"
                ) != null

                if (hasFragment.not()) {
                    val fragment = OnboardingFragment().apply {
                        arguments = bundleOf(
                            "ARG_ONBOARDING_PAGES" to OnboardingPages.onboardingPages
                        )
                    }

                    activity.replaceFragment(
                        fragment = fragment,
                        tag = "ai.moises.ui.onboarding.WelcomeOnboardingFragment",
                        force = false
                    )
                }
            }

            "RESULT_NEW_ONBOARDING_START_LOGIN" -> {
                activity.onOnboardingFinished(
                    pageTimes = emptyArray(),
                    finishedWithSkip = true
                )
            }

            "RESULT_NEW_ONBOARDING_GET_STARTED" -> {
                activity.onOnboardingFinished(
                    pageTimes = emptyArray(),
                    finishedWithSkip = false
                )
            }
        }
    }
}
