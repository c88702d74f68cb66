/*
 * Takes a fresh user through the onboarding pager in a Robolectric MainActivity and checks both
 * ways out: Skip, and the last page's button. Every test resets the user with freshUser, opens the
 * pages through onboardingPages and closes the activities afterwards. Before each finishing click,
 * PermissionHelper's shared last-click time is set half a second back, so the click is not dropped
 * as coming too soon after an earlier one. Completion is seen in the user store, where the welcome
 * flow must read false.
 */
package ai.moises.ui.onboarding

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.ui.clickTag
import ai.moises.ui.startMain
import ai.moises.ui.freshUser
import ai.moises.ui.closeActivities
import ai.moises.ui.waitFor
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The onboarding pages that "Get started" opens; finishing them clears the welcome flag. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Before
    fun firstStart() = freshUser()

    @After
    fun close() = closeActivities()

    /** The app's first start: the welcome's "Get started" opens the onboarding pages. */
    private fun onboardingPages(): OnboardingFragment {
        // Starts MainActivity and clicks the view tagged onboarding_sign_in on the welcome screen.
        val main = startMain()
        clickTag(main.window.decorView, "onboarding_sign_in")
        var onboarding: OnboardingFragment? = null
        waitFor("the onboarding pages") {
            // The lookup uses the tag WelcomeOnboardingFragment but casts to OnboardingFragment.
            // as? yields null while the tag is missing or holds another type, so polling goes on.
            onboarding = main.supportFragmentManager.findFragmentByTag("ai.moises.ui.onboarding.WelcomeOnboardingFragment") as? OnboardingFragment
            onboarding?.view != null
        }
        return onboarding!!
    }

    @Test
    fun `skipping the pages finishes the onboarding and the welcome is not shown again`() {
        val onboarding = onboardingPages()
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500 // no click within the clicks' shared debounce
        onboarding.viewBinding.onboardingSkipButton.performClick()
        val store = UserSharedPreferencesImpl.instance!!
        waitFor("the welcome flag cleared") { !runBlocking { store.welcomeFlow.first() } }
        // The flag must also be true under WELCOME_ONBOARDING_SHOWED in the shared preferences
        // themselves, not only in the flow.
        assertTrue(store.sharedPreferences.getBoolean("WELCOME_ONBOARDING_SHOWED", false))
    }

    @Test
    fun `Next goes through the pages and the last page's button finishes the onboarding`() {
        val binding = onboardingPages().viewBinding
        // Index of the last page, taken from the adapter's item count. With 4 pages it is 3, and
        // the loop clicks Next on pages 0 to 2.
        val last = binding.onboardingViewPager.adapter!!.itemCount - 1
        // Next on each page; a page whose video ends moves on by itself too.
        while (binding.onboardingViewPager.currentItem < last) {
            val page = binding.onboardingViewPager.currentItem
            // scrollState 0 is ViewPager2's idle state, so Next is clicked only once no swipe
            // animation is running.
            waitFor("Next shown") { binding.nextButton.isEnabled && binding.onboardingViewPager.scrollState == 0 }
            binding.nextButton.performClick()
            // The check is greater than rather than equal, because the pager can move past page +
            // 1 by itself before this check runs.
            waitFor("the page after $page") { binding.onboardingViewPager.currentItem > page && binding.onboardingViewPager.scrollState == 0 }
        }
        // Polls until the last page's button accepts clicks.
        waitFor("the last page's button") { binding.ctaButton.isClickable }
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500 // no click within the clicks' shared debounce
        binding.ctaButton.performClick()
        val store = UserSharedPreferencesImpl.instance!!
        waitFor("the welcome flag cleared") { !runBlocking { store.welcomeFlow.first() } }
    }
}
