package ai.moises.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectivityMonitorTest {

    @Test
    fun stateStaysAvailableUntilTheLastNetworkIsLostAndCallbackGoesAwayOnDestroy() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val monitor = ConnectivityMonitor(context)

        monitor.create()
        val callback = shadowOf(manager).networkCallbacks.single()
        val wifi = ShadowNetwork.newInstance(1)
        val cellular = ShadowNetwork.newInstance(2)

        callback.onAvailable(wifi)
        callback.onAvailable(cellular)
        callback.onLost(wifi)
        assertTrue(ConnectivityMonitor.isConnected())

        callback.onLost(cellular)
        assertEquals(ConnectivityState.UNAVAILABLE, ConnectivityMonitor.connectivityStateFlowReadOnly.value)
        assertFalse(ConnectivityMonitor.isNetworkAvailable)

        monitor.destroy()
        assertTrue(shadowOf(manager).networkCallbacks.isEmpty())
    }
}
