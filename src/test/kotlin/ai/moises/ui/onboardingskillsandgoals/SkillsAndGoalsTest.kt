/*
 * Tests the A/B-tested skills-and-goals pages that follow sign-up, the profile's goals screen, the
 * goal repository's failure path and the level picker's layout. The sign-up tests publish the
 * remote config flag as true, force a fresh fetch and launch from the splash screen. They then
 * sign up by e-mail through the social and e-mail sign fragments, finding each screen by its
 * fragment tag. goalOnBackendFromGoalsPage builds on signUpToSkillsPage, and the profile test
 * builds on that, so each step starts from the screen the previous one leaves. The @After step
 * signs out and sets the flag back to false.
 */
package ai.moises.ui.onboardingskillsandgoals

import ai.moises.R
import ai.moises.auth.AccountTestKit
import ai.moises.data.DataFailed
import ai.moises.data.model.Goal
import ai.moises.data.repository.goalrepository.ForwardingGoalLocalDataSource
import ai.moises.data.repository.goalrepository.ForwardingGoalRemoteDataSource
import ai.moises.data.repository.goalrepository.GoalRepositoryImpl
import ai.moises.data.service.remote.goal.GoalRemoteService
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
import ai.moises.ui.skilllevel.SkillLevelsFragment
import ai.moises.ui.skilllevel.SkillLevelsSelectorDialogFragment
import ai.moises.ui.usergoals.GoalsOptionsAdapter
import ai.moises.ui.usergoals.UserGoalsFragment
import ai.moises.ui.profile.ProfileFragment
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import ai.moises.ui.userskills.UserSkillsFragment
import ai.moises.ui.userskills.InstrumentsOptionsAdapter
import ai.moises.data.model.Instrument
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.SerializedName
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ai.moises.ui.freshUser
import ai.moises.ui.startMain
import ai.moises.ui.closeActivities
import ai.moises.ui.fingerTap
import ai.moises.ui.waitFor
import ai.moises.utils.ClickDebounce
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The skills and goals pages that a new account's first start opens (A/B test). */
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
        // fetchAndActivate makes the published false value active before the feature configs are
        // refreshed from it.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // The cast gives access to refreshFeatureConfigs, which here re-reads the features that
        // getRemoteConfigAvailable returns, so the app's flags leave the test's group.
        val configs = graph.featureConfigRepositoryProvider.get() as FeatureConfigSource
        runBlocking { configs.refreshFeatureConfigs(AvailableFeatureConfig.getRemoteConfigAvailable()) }
    }

    @Test
    fun `finishing the skills and goals pages marks them done`() {
        val main = startMain()
        val tag = "ai.moises.ui.onboarding.OnboardingSkillAndGoalsFragment"
        // As MainDestinationObserver opens them for the SkillsAndGoals destination.
        main.replaceFragment(OnboardingSkillAndGoalsFragment(), tag, false)
        // Polls until the fragment is added under the tag and has a view, because its binding
        // cannot be used before that.
        var pages: OnboardingSkillAndGoalsFragment? = null
        waitFor("the skills and goals pages") {
            pages = main.supportFragmentManager.findFragmentByTag(tag) as? OnboardingSkillAndGoalsFragment
            pages?.view != null
        }
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500 // no click within the clicks' shared debounce
        // tertiary is the pages' start button. The other tests wait on its enabled state before
        // tapping it.
        pages!!.binding.tertiary.performClick()
        // Completion is read from the store's latestPlaylistUploadsFlow, which must read true.
        waitFor("the pages marked done") { runBlocking { UserSharedPreferencesImpl.instance!!.latestPlaylistUploadsFlow.first() } }
    }

    @Test
    fun `a new user in the A-B test's group signs up from the launcher and lands on the skills page`() {
        // Each test that signs up passes its own e-mail address.
        signUpToSkillsPage("skills@example.com")
    }

    /** A new user in the A-B test's group, signed up from the launcher, on the skills page. */
    private fun signUpToSkillsPage(email: String): OnboardingSkillAndGoalsFragment {
        // The flag is published before the splash screen runs, because the splash screen's refresh
        // is what fetches it.
        FirebaseRemoteConfig.publish(AppFeatureConfig.OnboardingSillsAndGoalsABTest.key.value, "true")
        // A new process: its remote config is not fetched yet; the splash screen's refresh fetches it.
        FirebaseRemoteConfigClient.initialized = false
        val app = RuntimeEnvironment.getApplication()
        // Launches the splash screen with the package's launcher intent.
        val splash = launch(SplashScreen::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        var next: android.content.Intent? = null
        // The splash screen starts MainActivity instead of showing content itself. Its intent is
        // captured so MainActivity is launched with the same intent.
        waitFor("the splash screen's MainActivity") { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        val main = launch(MainActivity::class.java, next)
        networkUp()
        // Finds the current sign screen: the first fragment inside the primary navigation fragment
        // of UserSignFragment. It is a lambda, so each poll looks again as the screens change.
        val sign = { main.supportFragmentManager.findFragmentByTag("ai.moises.ui.usersign.UserSignFragment")
            ?.childFragmentManager?.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull() }
        clickTag(main.window.decorView, "onboarding_skip")
        // Waiting for a resumed fragment, not just an added one, keeps the test from clicking a
        // screen that is still starting or already leaving.
        waitFor("the social sign-in") { (sign() as? SocialMediaSignFragment)?.isResumed == true }
        (sign() as SocialMediaSignFragment).viewBinding.signInText.performClick()
        waitFor("the e-mail sign screen") { (sign() as? EmailSignFragment)?.isResumed == true }
        val screen = sign() as EmailSignFragment
        screen.viewBinding.inputEmail.binding.editText.setText(email)
        screen.viewBinding.inputPassword.binding.editText.setText("secret1")
        screen.viewBinding.actionButton.performClick()
        // Sign-up counts as done when the onboarding fragment's first child is a resumed
        // UserSkillsFragment.
        waitFor("the skills page") {
            (main.supportFragmentManager.findFragmentByTag("ai.moises.ui.onboarding.OnboardingSkillAndGoalsFragment")
                ?.childFragmentManager?.fragments?.firstOrNull() as? UserSkillsFragment)?.isResumed == true
        }
        // A hard cast, so the test fails if the tag holds any other type.
        return main.supportFragmentManager.findFragmentByTag("ai.moises.ui.onboarding.OnboardingSkillAndGoalsFragment") as OnboardingSkillAndGoalsFragment
    }

    @Test
    fun `the start button turns off again once the only skill chosen is taken back`() {
        val pages = signUpToSkillsPage("unset@example.com")
        // The instrument list is found by a numeric view id inside the first child fragment, the
        // skills page.
        val instruments = pages.childFragmentManager.fragments.first().requireView().findViewById<RecyclerView>(2131362452)!!
        waitFor("the instrument rows") { instruments.childCount > 0 }
        // Position of the DO_NOT_PLAY_ANY_INSTRUMENT row in the adapter's current list, or -1 if
        // no such row exists.
        val none = (instruments.adapter as InstrumentsOptionsAdapter).differ.currentList.indexOfFirst { it.instrument == Instrument.DO_NOT_PLAY_ANY_INSTRUMENT }
        /** Taps the row that says the user plays no instrument, on the skills page. */
        fun tapNone() {
            (pages.binding.secondary as ViewPager2).setCurrentItem(0, false)
            // Scrolls the row into place, because a row off screen has no view holder to tap.
            instruments.scrollToPosition(none)
            waitFor("the no-instrument row") { instruments.findViewHolderForAdapterPosition(none)?.itemView?.isShown == true }
            fingerTap(instruments.findViewHolderForAdapterPosition(none)!!.itemView)
        }
        tapNone()
        // One chosen skill turns the start button on.
        waitFor("the start button on") { pages.binding.tertiary.isEnabled }
        // The same row again unsets its skill: no skill is left.
        tapNone()
        waitFor("the start button off") { !pages.binding.tertiary.isEnabled }
    }

    @Test
    fun `a goal picked on the goals page reaches the backend`() {
        goalOnBackendFromGoalsPage("goals@example.com")
    }

    /** A new user signed up from the launcher, who picked the goals page's first goal and started, once the backend holds it: their MainActivity and the goal. */
    private fun goalOnBackendFromGoalsPage(email: String): Pair<MainActivity, Goal> {
        val pages = signUpToSkillsPage(email)
        val main = pages.requireActivity() as MainActivity
        // A skill first: the start button waits for one.
        val skills = pages.childFragmentManager.fragments.first() as UserSkillsFragment
        // The same numeric id as the skills test, here found through the UserSkillsFragment's own
        // view.
        val instruments = skills.requireView().findViewById<RecyclerView>(2131362452)!!
        waitFor("the instrument rows") { instruments.childCount > 0 }
        // Taps the first instrument row, which opens the level picker.
        fingerTap(instruments.getChildAt(0))
        var levels: SkillLevelsFragment? = null
        waitFor("the level picker") {
            // The level fragment sits in the child manager of the selector dialog, and the dialog
            // is found under its class name.
            levels = skills.childFragmentManager.findFragmentByTag(SkillLevelsSelectorDialogFragment::class.java.name)
                ?.childFragmentManager?.findFragmentByTag("ai.moises.ui.skilllevel.SkillLevelsFragment") as? SkillLevelsFragment
            levels?.view?.isShown == true
        }
        // Picking beginner completes the skill that the start button waits for.
        fingerTap(levels!!.viewBinding.beginner)
        var goals: RecyclerView? = null
        // The first skill brings the goals page (step 2 of 2).
        waitFor("the goal rows") {
            // Polls until the goals fragment shows rows and the start button is both shown and
            // enabled.
            goals = pages.childFragmentManager.fragments.filterIsInstance<UserGoalsFragment>().firstOrNull()?.view?.findViewById(R.id.goalsRecyclerView)
            (goals?.childCount ?: 0) > 0 && pages.binding.tertiary.isShown && pages.binding.tertiary.isEnabled
        }
        // The goal behind the first row, read from the adapter's current list before the tap.
        val goal = (goals!!.adapter as GoalsOptionsAdapter).differ.currentList[0].goal
        fingerTap(goals!!.getChildAt(0))
        // The row view's isSelected state is how the screen shows a goal as chosen.
        waitFor("the goal shown as chosen") { goals!!.getChildAt(0).isSelected }
        fingerTap(pages.binding.tertiary)
        // The backend holds goals by their @SerializedName value, so the enum constant's field
        // annotation gives the expected string. For example, an annotation value x must appear as
        // ["x"].
        val serialized = Goal::class.java.getField(goal.name).getAnnotation(SerializedName::class.java)!!.value
        // The string comparison requires exactly one goal on the backend, in JSON array form.
        waitFor("the goal on the backend") { AccountTestKit.backendUser()?.optJSONArray("goals")?.toString() == "[\"$serialized\"]" }
        return main to goal
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone's screen: the profile shows its goals tile
    fun `a goal picked in the profile reaches the backend once the goals screen opens again`() {
        val (main, first) = goalOnBackendFromGoalsPage("profile-goals@example.com")
        // The profile tab becomes available once the main screen shows its tab bar.
        waitFor("the tab bar") { main.findViewById<View>(R.id.tab_profile)?.isShown == true }
        fingerTap(main.findViewById<View>(R.id.tab_profile)!!)
        // A lambda, so each call lists the tab host's current fragments.
        val tabs = { main.findTabNavigationFragment()?.navHostFragment?.childFragmentManager?.fragments.orEmpty() }
        waitFor("the profile tab") { tabs().any { it is ProfileFragment && it.isResumed } }
        val profile = tabs().filterIsInstance<ProfileFragment>().single()
        val optionTag = "ai.moises.ui.userskills.UserAddGoalsProfileOptionFragment"
        /** The goals screen the profile's goals tile opens ("What's your goal?"), once its rows show. */
        fun openGoals(): UserGoalsFragment {
            // Waits until the tile is shown, laid out with a height and no longer loading, so the
            // tap reaches it.
            waitFor("the goals tile") { profile.viewBinding.addGoalsButton.run { isShown && height > 0 && !isLoading } }
            // Moves ClickDebounce's shared last-click time back so the tap is not dropped.
            ClickDebounce.lastClickTime = SystemClock.elapsedRealtime() - 500
            fingerTap(profile.viewBinding.addGoalsButton)
            var goals: UserGoalsFragment? = null
            waitFor("the goals screen") {
                // The goals screen is a child of the option fragment and is tagged with
                // UserGoalsFragment's canonical name.
                goals = main.supportFragmentManager.findFragmentByTag(optionTag)?.childFragmentManager
                    ?.findFragmentByTag(UserGoalsFragment::class.java.canonicalName) as? UserGoalsFragment
                (goals?.view?.findViewById<RecyclerView>(R.id.goalsRecyclerView)?.childCount ?: 0) > 0 && goals!!.isResumed
            }
            return goals!!
        }
        val rows = openGoals().requireView().findViewById<RecyclerView>(R.id.goalsRecyclerView)!!
        // The goal picked during onboarding must already show as chosen when the profile opens the
        // screen.
        waitFor("the onboarding's goal shown as chosen") { rows.shownChosen(first) }
        // Takes the first visible row that is not chosen. first throws if every shown row is
        // already chosen.
        val row = (0 until rows.childCount).map(rows::getChildAt).first { !it.isSelected }
        // Maps the row view back to its adapter position to learn which goal it holds.
        val goal = (rows.adapter as GoalsOptionsAdapter).differ.currentList[rows.getChildAdapterPosition(row)].goal
        fingerTap(row)
        waitFor("the goal shown as chosen") { rows.shownChosen(goal) }
        ClickDebounce.lastClickTime = SystemClock.elapsedRealtime() - 500 // no click within the profile's shared debounce
        fingerTap(main.supportFragmentManager.findFragmentByTag(optionTag)!!.requireView().findViewById<View>(2131361985)!!) // Done
        // The goals screen counts as closed once the option fragment is gone and the profile is
        // resumed again.
        waitFor("the profile again") { main.supportFragmentManager.findFragmentByTag(optionTag) == null && profile.isResumed }
        // The backend is checked only after the goals screen has been opened a second time.
        val again = openGoals().requireView().findViewById<RecyclerView>(R.id.goalsRecyclerView)!!
        // The expected array lists the onboarding goal first and the new pick second, for example
        // ["a","b"]. Order matters because the arrays are compared as strings.
        val serialized = listOf(first, goal).map { Goal::class.java.getField(it.name).getAnnotation(SerializedName::class.java)!!.value }
        waitFor("both goals on the backend") { AccountTestKit.backendUser()?.optJSONArray("goals")?.toString() == serialized.joinToString(",", "[", "]") { "\"$it\"" } }
        // The sync keeps the pick: the reopened screen still shows it chosen.
        waitFor("the pick chosen on the reopened screen") { again.shownChosen(goal) }
    }

    @Test
    fun `a goals push the backend cannot take ends as failed instead of escaping the sync`() {
        // A remote service whose fetch returns null and whose save throws IOException, as it would
        // with no connection.
        val offline = object : GoalRemoteService {
            override suspend fun getGoals(): List<Goal>? = null
            override suspend fun saveGoals(goals: List<Goal>) = throw java.io.IOException("no connection")
        }
        // The graph's real local data source, so only the remote side is replaced.
        val local = graph.forwardingGoalLocalDataSource.get() as ForwardingGoalLocalDataSource
        val repository = GoalRepositoryImpl(local, ForwardingGoalRemoteDataSource(offline))
        // updateRemoteData must catch the IOException itself. If the exception escaped,
        // runBlocking would rethrow it and the test would fail before the assertion.
        runBlocking { repository.updateRemoteData("user-1") }
        assertTrue(repository.dataState.value is DataFailed)
    }

    @Test
    fun `the level picker shows each level's name as its title`() {
        val main = startMain()
        // Inflates a layout by numeric id with no parent, then reads the beginner option's title
        // and subtitle from it.
        val levels = LayoutInflater.from(main).inflate(2131558550, null)
        val beginner = levels.findViewById<View>(R.id.beginner)!!
        assertEquals(main.getString(R.string.skill_beginner), beginner.findViewById<TextView>(R.id.titleView)!!.text.toString())
        assertEquals(main.getString(R.string.skill_beginner_description), beginner.findViewById<TextView>(R.id.subtitleView)!!.text.toString())
    }

    /** Whether a row of these goals shows [goal] chosen. */
    private fun RecyclerView.shownChosen(goal: Goal) = (0 until childCount).map(::getChildAt).any {
        // Rows being laid out or removed report NO_POSITION and are skipped, because indexing the
        // list with -1 would throw.
        val at = getChildAdapterPosition(it)
        at != RecyclerView.NO_POSITION && (adapter as GoalsOptionsAdapter).differ.currentList[at].goal == goal && it.isSelected
    }
}
