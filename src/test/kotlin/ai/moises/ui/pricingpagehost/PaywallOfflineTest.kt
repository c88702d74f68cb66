package ai.moises.ui.pricingpagehost

import ai.moises.testing.idleUntil
import ai.moises.testing.networkUp
import ai.moises.testing.signIn
import ai.moises.testing.storeSignedInUser
import ai.moises.ui.MainActivity
import ai.moises.ui.settingsUpgradeItem
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * The paywall offline. In a class (a process) of its own: the app's message dispatcher is process-wide and hands a message to
 * the listener registered last, and the screens of a class's earlier tests stay registered in its process.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallOfflineTest {
    @Test
    fun `offline, no paywall opens and the no-connection message shows instead`() {
        storeSignedInUser(signIn())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { networkUp() }
        // The free user's upgrade item in the settings, tapped once the device has lost its network.
        val upgrade = activity.settingsUpgradeItem()
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        shadowOf(Looper.getMainLooper()).idle()
        upgrade.performClick()
        val message = { activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        idleUntil { message() != null }

        assertNull(activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.pricingpagehost.PricingPageHostFragment"))
        assertEquals(activity.getString(2132017656), message()?.text.toString())
    }
}
