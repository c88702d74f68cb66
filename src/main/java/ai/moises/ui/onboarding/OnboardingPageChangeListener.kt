/*
 * Follows ViewPager2 scroll events for the onboarding fragment. It classifies each scroll as
 * moving to the next or the previous page and stores that in the fragment's scrollDirection, where
 * the page transformer reads it. It also posts work to the current page fragment when a drag
 * starts or scrolling stops, and sets up a page once it becomes selected.
 */
package ai.moises.ui.onboarding

import ai.moises.ui.onboarding.onboardingpage.OnboardingPageRunnable
import androidx.viewpager2.widget.ViewPager2
import ai.moises.ui.onboarding.onboardingpage.OnboardingPageFragment

class OnboardingPageChangeListener(private val fragment: OnboardingFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        val currentPageFragment = fragment.getCurrentPageFragment()
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            currentPageFragment?.view?.post(OnboardingPageRunnable(currentPageFragment as OnboardingPageFragment, 3))
            fragment.scrollDirection = OnboardingFragment.ScrollDirection.Idle
            return
        }
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            currentPageFragment?.view?.post(OnboardingPageRunnable(currentPageFragment as OnboardingPageFragment, 4))
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val scrollState = fragment.viewBinding.onboardingViewPager.scrollState
        val currentPage = fragment.viewModel.currentPageIndex
        // position is the page at the viewport's left edge. Dragging while it equals
        // currentPageIndex means swiping forward, and settling on a different page also counts as
        // Next. For example, with current page 2, dragging back makes position 1, which gives
        // Previous.
        fragment.scrollDirection = if (scrollState == ViewPager2.SCROLL_STATE_IDLE) {
            OnboardingFragment.ScrollDirection.Idle
        } else if ((position == currentPage && scrollState == ViewPager2.SCROLL_STATE_DRAGGING) ||
            (position != currentPage && scrollState == ViewPager2.SCROLL_STATE_SETTLING) ||
            (position == currentPage && scrollState == ViewPager2.SCROLL_STATE_SETTLING && positionOffset <= 0.5f &&
                fragment.scrollDirection == OnboardingFragment.ScrollDirection.Next)
        ) {
            OnboardingFragment.ScrollDirection.Next
        } else {
            OnboardingFragment.ScrollDirection.Previous
        }
    }

    override fun onPageSelected(position: Int) {
        fragment.setupPage(position)
    }
}
