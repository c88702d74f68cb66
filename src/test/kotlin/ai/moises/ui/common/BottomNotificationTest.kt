/*
 * Tests the base bottom notification on a plain activity. A helper sets an empty FrameLayout as
 * the content and wraps a ConstraintLayout in an anonymous subclass of BaseBottomNotification.
 * Each test shows it and drains the main looper, then follows either the timeout path or the tap
 * path. Both paths are read through listener callbacks and the dismissing flag.
 */
package ai.moises.ui.common

import ai.moises.ui.common.bottomnotification.BaseBottomNotification
import ai.moises.ui.common.bottomnotification.BottomNotificationDismissListener
import ai.moises.ui.common.bottomnotification.NotificationTimeoutListener
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// MainApplication is still on tools/not-compiling.txt: a plain Application hosts this test.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomNotificationTest {

    /**
     * Returns the parent alongside the notification so a test can check where the wrapper was
     * attached.
     */
    private fun notificationOverScreen(): Pair<FrameLayout, BaseBottomNotification> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        // The subclass is anonymous and empty, since only the base class's own behaviour is
        // exercised.
        return parent to object : BaseBottomNotification(parent, ConstraintLayout(activity), null) {}
    }

    @Test
    fun showsOverItsParentAndTimesOutAfterItsDuration() {
        val (parent, notification) = notificationOverScreen()
        var timedOut = false
        notification.timeoutListener = NotificationTimeoutListener { timedOut = true }
        // The duration is 1000 ms, matched exactly by the idleFor call below.
        notification.duration = 1000L

        notification.show()
        // idle() runs only work that is due now, without advancing the paused clock, so the
        // delayed timeout cannot have fired yet.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(notification.wrapper, parent.getChildAt(0))
        assertEquals(View.VISIBLE, notification.wrapper!!.visibility)
        assertFalse(timedOut)

        // Advancing the clock by exactly the duration runs the delayed timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertTrue(timedOut)
        assertTrue(notification.dismissing)
    }

    @Test
    fun aTapTellsTheDismissListenerAndStartsTheDismissal() {
        val (_, notification) = notificationOverScreen()
        var dismissed = 0
        notification.dismissListener = BottomNotificationDismissListener { dismissed++ }
        // With Long.MAX_VALUE the timeout never comes due, so dismissing can only come from the
        // tap.
        notification.duration = Long.MAX_VALUE
        notification.show()
        shadowOf(Looper.getMainLooper()).idle()

        // The tap callback is called directly instead of dispatching touch events.
        notification.dragEventListener.onSingleTap()
        // Exactly one call: the tap must notify the listener once.
        assertEquals(1, dismissed)
        assertTrue(notification.dismissing)
    }
}
