package ai.moises.service

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** O2: the recorder's foreground service, started and stopped with the actions the recorder operator sends. */
@RunWith(RobolectricTestRunner::class)
class RecorderServiceTest {

    @Test
    fun `O2 the recorder service keeps its notification in the foreground until told to stop`() {
        val controller = Robolectric.buildService(RecorderService::class.java, Intent().setAction("START_ACTION")).create().startCommand(0, 1)
        val service = shadowOf(controller.get())
        assertEquals(11, service.lastForegroundNotificationId)
        assertEquals("RecorderChannel", service.lastForegroundNotification.channelId)

        controller.withIntent(Intent().setAction("STOP_ACTION")).startCommand(0, 2)
        assertTrue(service.isForegroundStopped)
        assertTrue(service.isStoppedBySelf)
    }
}
