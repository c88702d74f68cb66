package ai.moises.ui.adminscreen

import ai.moises.testing.signIn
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

/** K4: shaking the phone over MainActivity opens the admin screen. */
@RunWith(RobolectricTestRunner::class)
class AdminScreenTest {

    @Test
    fun `a shake opens the admin screen`() {
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // Half a second of strong acceleration, sampled every 20 ms.
        for (i in 0..25) {
            val event = SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(20f, 20f, 20f)).setTimestamp(i * 20_000_000L).build()
            sensors.sendSensorEventToListeners(event)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val entry = activity.supportFragmentManager.findFragmentByTag("AdminScreenDialogFragment") as AdminEntryFragment
        val host = entry.childFragmentManager.fragments.filterIsInstance<AdminHostFragment>().single()
        val navHost = host.childFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is AdminScreenFragment)
    }
}
