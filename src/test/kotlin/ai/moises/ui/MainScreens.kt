package ai.moises.ui

import ai.moises.R
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.testing.PlayStore
import ai.moises.testing.graph
import ai.moises.testing.networkUp
import ai.moises.testing.publish
import ai.moises.ui.globalsettings.GlobalSettingsFragment
import ai.moises.ui.home.adapters.TaskViewHolder
import ai.moises.ui.profile.ProfileFragment
import ai.moises.ui.restorepurchase.RestorePurchaseFragment
import ai.moises.ui.songslist.SongsListFragment
import ai.moises.ui.usersettings.UserSettingsFragment
import ai.moises.utils.PermissionHelper
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The state a first start finds, set through the app's own store: no signed-in user, the welcome
 * and the skills and goals pages still to show (the app's singletons, the sign-in stand-in and the
 * preferences store outlive a test in this JVM).
 */
internal fun freshUser() {
    FirebaseAuth.getInstance().signOut()
    runBlocking {
        UserSharedPreferencesImpl.instance!!.setNeedToShowOnboarding(true)
        UserSharedPreferencesImpl.instance!!.updateFinishedOnboardingSkillsAndGoals(false)
    }
}

/** The activities a test built, ended with it by [closeActivities]: one left running takes the next test's events (its home asks the store and shows the restore dialog). */
internal val opened = mutableListOf<ActivityController<*>>()

/** Builds [type] as Android launches it; [closeActivities] ends it with the test. */
internal fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

/** Ends the test's activities, so their view models' work stops with the test and reaches no later one. */
internal fun closeActivities() {
    opened.forEach { runCatching { it.pause().stop().destroy() } }
    opened.clear()
}

/** MainActivity as the launcher opens it, once its first screen (chosen from the stored state) is shown. */
internal fun startMain(): MainActivity =
    launch(MainActivity::class.java).also { main ->
        waitFor("the first screen") { main.supportFragmentManager.fragments.isNotEmpty() }
    }

/**
 * A premium user as the store makes one: the backend's store reports the purchase of the signed-in [uid] that the
 * device's account holds (the test's own [PlayStore.buy]), and the user restores it from the dialog home offers for it.
 * The class takes the [PlayStore] shadow and calls [PlayStore.useStoreService]. Returns the started MainActivity.
 */
internal fun premiumRestoredOnHome(uid: String): MainActivity {
    publish("purchase", JSONObject().put("uid", uid).put("product", "premium_monthly"))
    val activity = launch(MainActivity::class.java).also { networkUp() }
    fun dialog() = activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.restorepurchase") as RestorePurchaseFragment?
    waitFor("the restore dialog on home") { dialog()?.isResumed == true }
    PlayStore.buy()
    PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500 // no click within the buttons' shared debounce
    dialog()!!.viewBinding.restorePremiumAccountButton.performClick()
    waitFor("the restored plan") {
        dialog() == null && runBlocking { (graph.userRepositoryProvider.get() as UserMarker).getCurrentUser() }?.subscriptionActive == true
    }
    return activity
}

/** Runs the main looper (and its clock) until [condition] holds; the app's IO runs on its own threads meanwhile. */
internal fun waitFor(what: String, condition: () -> Boolean) {
    repeat(600) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        Thread.sleep(50)
    }
    fail("timed out waiting for $what")
}

/** The composable tagged [tag] under [view], as it is shown now (null while it is not); a tag within a clickable row counts too. */
internal fun tagged(view: View, tag: String): SemanticsNode? {
    fun search(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.TestTag) == tag) node else node.children.firstNotNullOfOrNull(::search)
    return when (view) {
        // Laid out first, as the frame a device draws would (a lazy list makes its rows there).
        is RootForTest -> {
            view.forceLayout()
            view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
            view.layout(view.left, view.top, view.right, view.bottom)
            search(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { tagged(view.getChildAt(it), tag) }
        else -> null
    }
}

/** Taps the composable tagged [tag] under [view] through its click action, as a tap does. */
internal fun clickTag(view: View, tag: String) {
    waitFor(tag) { tagged(view, tag) != null }
    // The tagged composable's own click, or the click of the row it is in.
    generateSequence(tagged(view, tag)) { it.parent }.first { SemanticsActions.OnClick in it.config }
        .config[SemanticsActions.OnClick].action!!.invoke()
}

/** Taps the mixer footer's button [index] under [view] on its centre, as a finger does, in the order MixerFooter lays them (lyrics, chords, sections, grid, chords menu; they carry no tags), no other lying over it; gives its bounds in the window. */
internal fun clickFooterButton(view: View, index: Int): Rect {
    fun buttons(node: SemanticsNode): List<SemanticsNode> =
        listOfNotNull(node.takeIf { SemanticsActions.OnClick in it.config }) + node.children.flatMap(::buttons)
    fun root(v: View): RootForTest? = v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
    val footer = { root(view)?.let { buttons(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty() }
    waitFor("the footer's buttons") { footer().size > index }
    val bounds = footer().map { it.boundsInRoot }
    assertFalse("a footer button lies over button $index: $bounds", bounds.indices.any { it != index && bounds[it].overlaps(bounds[index]) })
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        (root(view) as View).dispatchTouchEvent(MotionEvent.obtain(time, time, action, bounds[index].center.x, bounds[index].center.y, 0))
    return footer()[index].boundsInWindow
}

/**
 * Taps [view] as a finger does: a touch at its centre (or at [x], [y] within it), dispatched to its window (past the 500 ms
 * that the screens' clicks keep between taps), so that whatever lies over that spot takes it; a view with no size or off its
 * window fails.
 */
internal fun fingerTap(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
    val window = view.rootView
    val at = IntArray(2).also(view::getLocationInWindow)
    val windowX = at[0] + x
    val windowY = at[1] + y
    assertTrue("$view is not on its window: ${view.width}x${view.height}, tapped at ($windowX, $windowY) of ${window.width}x${window.height}",
        view.isShown && x >= 0 && y >= 0 && x < view.width && y < view.height && windowX >= 0 && windowY >= 0 && windowX < window.width && windowY < window.height)
    PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500
    PermissionHelper.lastClickTime = SystemClock.elapsedRealtime() - 500
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, action, windowX, windowY, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN })
    shadowOf(Looper.getMainLooper()).idle()
}

/** The settings' upgrade item, the settings opened from the profile tab's menu, ready for a free user's tap. */
internal fun MainActivity.settingsUpgradeItem(): View {
    waitFor("the tab bar") { findViewById<View>(R.id.tab_profile) != null }
    findViewById<View>(R.id.tab_profile)!!.performClick()
    val tabs = { findTabNavigationFragment()?.navHostFragment?.childFragmentManager?.fragments.orEmpty() }
    waitFor("the profile tab") { tabs().any { it is ProfileFragment && it.isResumed } }
    val profile = tabs().filterIsInstance<ProfileFragment>().single()
    profile.viewBinding.profileHeaderToolbar.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.menu_global_settings, 0)
    val settings = {
        (supportFragmentManager.findFragmentByTag(GlobalSettingsFragment::class.java.name) as GlobalSettingsFragment?)
            ?.childFragmentManager?.findFragmentByTag(UserSettingsFragment::class.java.name) as UserSettingsFragment?
    }
    waitFor("the upgrade item") { settings()?.view != null && settings()!!.viewBinding.fragmentUserSettingsUpgradeToPremiumButton.isShown }
    PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500 // no click within the items' shared debounce
    return settings()!!.viewBinding.fragmentUserSettingsUpgradeToPremiumButton
}

/** The library's list among these fragments and theirs. */
internal fun FragmentManager.songsList(): SongsListFragment? =
    fragments.firstNotNullOfOrNull { it as? SongsListFragment ?: it.childFragmentManager.songsList() }

/** The library row showing the song [id]. */
internal fun SongsListFragment.row(id: String): TaskViewHolder? = (view as RecyclerView?)?.let { list ->
    (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
        .firstOrNull { (it as? TaskViewHolder)?.taskItem?.id == id } as TaskViewHolder?
}
