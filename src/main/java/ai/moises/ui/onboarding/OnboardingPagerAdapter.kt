/*
 * Creates one OnboardingPageFragment per page for the ViewPager2. It passes the page, its index
 * and the window percentage in the arguments Bundle, under string keys that the page fragment must
 * read back identically.
 */
package ai.moises.ui.onboarding

import ai.moises.ui.onboarding.onboardingpage.OnboardingPageFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingPagerAdapter(
    parentFragment: OnboardingFragment,
    private val pages: List<OnboardingPage>,
    private val windowPercentage: Double
) : FragmentStateAdapter(parentFragment) {

    override fun createFragment(position: Int): Fragment {
        val page = pages[position]
        val onboardingPageFragment = OnboardingPageFragment()
        onboardingPageFragment.arguments = bundleOf(
            "ARG_ONBOARDING_PAGE" to page,
            "ARG_INDEX" to position,
            "ARG_WINDOW_PERCENTAGE" to windowPercentage
        )
        return onboardingPageFragment
    }

    /**
     * The page count comes from the list, so the positions passed to createFragment stay within
     * its bounds.
     */
    override fun getItemCount(): Int = pages.size
}
