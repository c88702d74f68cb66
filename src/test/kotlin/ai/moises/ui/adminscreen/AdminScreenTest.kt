/*
 * Checks that MainActivity's admin screen opens on an accelerometer shake or from the admin item
 * in user settings, and that its feature configs page lists configs under section labels. A shake
 * is simulated by adding a shadow accelerometer before launch and sending 26 readings of 20 on
 * each axis, 20 ms apart, to the sensor listeners. The screen is reached by tag: an
 * AdminEntryFragment holds one AdminHostFragment, which holds one NavHostFragment whose primary
 * fragment is the current page. featureConfigsListed checks the list's start, and the third test
 * checks its end.
 */
package ai.moises.ui.adminscreen

import org.junit.After
import ai.moises.ui.launch
import ai.moises.ui.closeActivities
import ai.moises.R
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.featureconfig.AvailableFeatureConfig
import ai.moises.ui.fingerTap
import androidx.recyclerview.widget.LinearLayoutManager
import ai.moises.testing.networkUp
import ai.moises.testing.publish
import ai.moises.testing.signIn
import ai.moises.testing.storeSignedInUser
import ai.moises.ui.globalsettings.GlobalSettingsFragment
import ai.moises.ui.settingsUpgradeItem
import ai.moises.ui.usersettings.UserSettingsFragment
import org.json.JSONObject
import ai.moises.ui.featuresconfig.FeaturesConfigsAdapter
import ai.moises.ui.featuresconfig.FeaturesConfigsFragment
import ai.moises.ui.waitFor
import ai.moises.utils.PermissionHelper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Assert.assertEquals
import ai.moises.ui.MainActivity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** Shaking the phone over MainActivity, or the settings' admin item, opens the admin screen, whose feature configs item lists the configs. */
@RunWith(RobolectricTestRunner::class)
class AdminScreenTest {
    /**
     * Runs after each test so the activities it launched are closed.
     */
    @After
    fun close() = closeActivities()

    @Test
    fun `a shake opens the admin screen, whose feature configs item lists the configs under their section labels`() {
        // The application's SensorManager shadow, where the accelerometer is registered before the
        // activity is launched.
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        signIn()
        val activity = launch(MainActivity::class.java)

        // Half a second of strong acceleration, sampled every 20 ms.
        for (i in 0..25) {
            // Timestamps are in nanoseconds: i * 20,000,000 ns is i * 20 ms, so the readings span
            // 0 to 500 ms.
            val event = SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(20f, 20f, 20f)).setTimestamp(i * 20_000_000L).build()
            sensors.sendSensorEventToListeners(event)
        }
        // Runs the work posted from the listeners, which includes showing the admin screen.
        shadowOf(Looper.getMainLooper()).idle()
        featureConfigsListed(activity)
    }

    @Test
    fun `the settings' admin item opens the admin screen in its navigation host, as the shake does`() {
        val uid = signIn()
        storeSignedInUser(uid)
        // Publishes a flags object for this user with DeveloperMode set to true.
        publish("flags", JSONObject().put("flags", JSONObject().put(AppFeatureConfig.DeveloperMode.key.value, true)), uid)
        val activity = launch(MainActivity::class.java).also { networkUp() }
        activity.settingsUpgradeItem() // the settings, opened from the profile tab
        val settings = (activity.supportFragmentManager.findFragmentByTag(GlobalSettingsFragment::class.java.name) as GlobalSettingsFragment)
            .childFragmentManager.findFragmentByTag(UserSettingsFragment::class.java.name) as UserSettingsFragment
        // The admin item's visibility is awaited before the click.
        waitFor("the admin item") { settings.viewBinding.adminItem.isShown }
        settings.viewBinding.adminItem.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        featureConfigsListed(activity)
    }

    @Test
    fun `the feature configs screen lists the remote config's configs under its Firebase label`() {
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        signIn()
        val activity = launch(MainActivity::class.java)
        for (i in 0..25) sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(20f, 20f, 20f)).setTimestamp(i * 20_000_000L).build())
        shadowOf(Looper.getMainLooper()).idle()
        // The entry fragment that the shake adds, found under the tag AdminScreenDialogFragment.
        val entry = activity.supportFragmentManager.findFragmentByTag("AdminScreenDialogFragment") as AdminEntryFragment
        val navHost = entry.childFragmentManager.fragments.filterIsInstance<AdminHostFragment>().single().childFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // Lets a second of looper time pass before the tap, so delayed work on the admin page has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fingerTap(navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.featureConfigsItemAdmin)!!)
        var list: RecyclerView? = null
        waitFor("the feature configs") {
            // The first RecyclerView inside the feature configs page, or null while another page
            // is primary.
            list = (navHost.childFragmentManager.primaryNavigationFragment as? FeaturesConfigsFragment)?.view?.let { (it as ViewGroup).descendants.filterIsInstance<RecyclerView>().firstOrNull() }
            (list?.adapter?.itemCount ?: 0) > 2 && list!!.childCount > 1
        }
        // At the list's end: the Firebase label, then a row for each remote config key (in the stored order), titled with it.
        list!!.scrollToPosition(list!!.adapter!!.itemCount - 1)
        // Waits for the layout after the scroll, until the last item is the last visible one.
        waitFor("the list's end") { (list!!.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == list!!.adapter!!.itemCount - 1 }
        // For each visible row, its non-empty texts in view order.
        val rows = (0 until list!!.childCount).map { row ->
            (list!!.getChildAt(row) as ViewGroup).descendants.filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }.toList()
        }
        val remote = AvailableFeatureConfig.getRemoteConfigAvailable().map { it.value }
        // The last remote.size + 1 rows are the label and one row per remote key, each reduced to
        // the text that matches.
        val shown = rows.takeLast(remote.size + 1).map { row -> row.firstOrNull { it == "Firebase" || it in remote } }
        assertEquals("Firebase", shown.first())
        // Compared as sets, so the keys' order is not checked here.
        assertEquals(remote.toSet(), shown.drop(1).toSet())
    }

    /** The admin screen that [activity] shows, whose feature configs item lists the configs under their section labels. */
    private fun featureConfigsListed(activity: MainActivity) {
        val entry = activity.supportFragmentManager.findFragmentByTag("AdminScreenDialogFragment") as AdminEntryFragment
        val host = entry.childFragmentManager.fragments.filterIsInstance<AdminHostFragment>().single()
        val navHost = host.childFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is AdminScreenFragment)

        // Its feature configs item lists the configs under their section labels.
        PermissionHelper.lastCheckTime = 0L
        // Lets a second of looper time pass before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.featureConfigsItemAdmin)!!.performClick()
        var list: RecyclerView? = null
        waitFor("the feature configs") {
            list = (navHost.childFragmentManager.primaryNavigationFragment as? FeaturesConfigsFragment)?.view?.let { (it as ViewGroup).descendants.filterIsInstance<RecyclerView>().firstOrNull() }
            (list?.adapter?.itemCount ?: 0) > 2 && list!!.childCount > 1
        }
        // The first section's label, then the configs' rows, each titled with its key (a text row also shows its value).
        val rows = (0 until list!!.childCount).map { row ->
            (list!!.getChildAt(row) as ViewGroup).descendants.filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }.toList()
        }
        // The first visible row holds only the first section's label.
        assertEquals(listOf("Launch Darkly"), rows.first())
        // The configs come from the ConcatAdapter's second adapter.
        val configs = ((list!!.adapter as ConcatAdapter).adapters[1] as FeaturesConfigsAdapter).currentList
        // Only as many configs as there are visible rows after the label are compared.
        val shown = configs.take(rows.size - 1)
        // Each visible row must contain its config's key in the adapter's order; a row without the
        // key gives null and fails the comparison.
        assertEquals(shown.map { it.key.value }, rows.drop(1).mapIndexed { i, row -> row.firstOrNull { it == shown[i].key.value } })
    }
}
