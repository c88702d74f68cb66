/*
 * Drives by hand the one ConnectivityCallback that MainActivity registers with
 * ConnectivityManager, using two networks made by Robolectric. The connection holds while any
 * network is still up. Losing the last one sets the state to UNAVAILABLE and isNetworkAvailable to
 * false, and destroying the activity removes the callback.
 */
package ai.moises.utils

import ai.moises.ui.MainActivity
import android.net.ConnectivityManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** The network state MainActivity's connectivity monitor keeps while it lives. */
@RunWith(RobolectricTestRunner::class)
class ConnectivityMonitorTest {

    @Test
    fun `the state stays available until the last network is lost, and the callback goes away with the activity`() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // single() fails the test if the activity registered no ConnectivityCallback, or more than
        // one.
        val callback = shadowOf(manager).networkCallbacks.filterIsInstance<ConnectivityCallback>().single()
        val wifi = ShadowNetwork.newInstance(1)
        val cellular = ShadowNetwork.newInstance(2)

        callback.onAvailable(wifi)
        callback.onAvailable(cellular)
        // Wifi is lost while cellular remains, so one network is left and the state must stay
        // connected.
        callback.onLost(wifi)
        assertTrue(ConnectivityMonitor.isConnected())

        callback.onLost(cellular)
        assertEquals(ConnectivityState.UNAVAILABLE, ConnectivityMonitor.connectivityStateFlowReadOnly.value)
        assertFalse(ConnectivityMonitor.isNetworkAvailable)

        // The full lifecycle runs down to destroy before the callback list is checked.
        main.pause().stop().destroy()
        assertTrue(shadowOf(manager).networkCallbacks.none { it is ConnectivityCallback })
    }
}
