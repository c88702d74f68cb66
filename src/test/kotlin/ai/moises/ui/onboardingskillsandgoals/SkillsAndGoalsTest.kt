package ai.moises.ui.onboardingskillsandgoals

import ai.moises.auth.AccountTestKit
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.featureconfig.AvailableFeatureConfig
import ai.moises.data.remoteconfig.FirebaseRemoteConfigClient
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.testing.graph
import ai.moises.testing.networkUp
import ai.moises.ui.MainActivity
import ai.moises.ui.clickTag
import ai.moises.ui.emailsign.EmailSignFragment
import ai.moises.ui.launch
import ai.moises.ui.socialmediasign.SocialMediaSignFragment
import ai.moises.ui.splashscreen.SplashScreen
import ai.moises.ui.userskills.UserSkillsFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
        AccountTestKit.signedOut()
        // The remote config and the app's flags live as long as the JVM: later tests' sign-ups are out of the test's group.
        FirebaseRemoteConfig.publish(AppFeatureConfig.OnboardingSillsAndGoalsABTest.key.value, "false")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val configs = graph.featureConfigRepositoryProvider.get() as FeatureConfigSource
        runBlocking { configs.refreshFeatureConfigs(AvailableFeatureConfig.getRemoteConfigAvailable()) }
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
    fun `a new user in the A-B test's group signs up from the launcher and lands on the skills page`() {
        FirebaseRemoteConfig.publish(AppFeatureConfig.OnboardingSillsAndGoalsABTest.key.value, "true")
        // A new process: its remote config is not fetched yet; the splash screen's refresh fetches it.
        FirebaseRemoteConfigClient.initialized = false
        val app = RuntimeEnvironment.getApplication()
        val splash = launch(SplashScreen::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        var next: android.content.Intent? = null
        waitFor("the splash screen's MainActivity") { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        val main = launch(MainActivity::class.java, next)
        networkUp()
        val sign = { main.supportFragmentManager.findFragmentByTag("ai.moises.ui.usersign.UserSignFragment")
            ?.childFragmentManager?.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull() }
        clickTag(main.window.decorView, "onboarding_skip")
        waitFor("the social sign-in") { (sign() as? SocialMediaSignFragment)?.isResumed == true }
        (sign() as SocialMediaSignFragment).viewBinding.signInText.performClick()
        waitFor("the e-mail sign screen") { (sign() as? EmailSignFragment)?.isResumed == true }
        val screen = sign() as EmailSignFragment
        screen.viewBinding.inputEmail.binding.editText.setText("skills@example.com")
        screen.viewBinding.inputPassword.binding.editText.setText("secret1")
        screen.viewBinding.actionButton.performClick()
        waitFor("the skills page") {
            (main.supportFragmentManager.findFragmentByTag("ai.moises.ui.onboarding.OnboardingSkillAndGoalsFragment")
                ?.childFragmentManager?.fragments?.firstOrNull() as? UserSkillsFragment)?.isResumed == true
        }
    }
}
