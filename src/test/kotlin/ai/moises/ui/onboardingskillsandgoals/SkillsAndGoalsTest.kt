package ai.moises.ui.onboardingskillsandgoals

import ai.moises.auth.AccountTestKit.viewModel
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.ui.MainActivityViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import ai.moises.ui.freshUser
import ai.moises.ui.startMain
import ai.moises.ui.closeActivities
import ai.moises.ui.waitFor
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A4: the skills and goals pages that a new account's first start opens (A/B test). */
@RunWith(RobolectricTestRunner::class)
class SkillsAndGoalsTest {

    @Before
    fun firstStart() = freshUser()

    @After
    fun close() {
        closeActivities()
        // The remote config lives as long as the JVM: later tests' sign-ups are out of the test's group.
        FirebaseRemoteConfig.publish(AppFeatureConfig.OnboardingSillsAndGoalsABTest.key.value, "false")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    @Test
    fun `finishing the skills and goals pages marks them done`() {
        val main = startMain()
        val tag = "ai.moises.ui.onboarding.OnboardingSkillAndGoalsFragment"
        // As MainDestinationObserver opens them for the SkillsAndGoals destination.
        main.replaceFragment(OnboardingSkillAndGoalsFragment(), tag, false)
        var pages: OnboardingSkillAndGoalsFragment? = null
        waitFor("the skills and goals pages") {
            pages = main.supportFragmentManager.findFragmentByTag(tag) as? OnboardingSkillAndGoalsFragment
            pages?.view != null
        }
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500 // no click within the clicks' shared debounce
        pages!!.binding.tertiary.performClick()
        waitFor("the pages marked done") { runBlocking { UserSharedPreferencesImpl.instance!!.latestPlaylistUploadsFlow.first() } }
    }

    @Test
    fun `the A-B test's group published on the remote config is the app's flag once the configs are refreshed`() {
        val flag = AppFeatureConfig.OnboardingSillsAndGoalsABTest
        FirebaseRemoteConfig.publish(flag.key.value, "true")
        val app = startMain().viewModel<MainActivityViewModel>()
        runBlocking { app.refreshAvailableFeatureConfigsInteractor() }
        assertEquals(true, app.featuresConfigRepository.getFeatureConfig(flag.key, flag.defaultValue))
    }
}
