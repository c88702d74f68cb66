/*
 * Checks under Robolectric that, after a signed-in user starts MainActivity, an analytics event
 * logged through AnalyticsManager appears in the FirebaseAnalytics log tag ending with that user's
 * id.
 */
package ai.moises.analytics

import ai.moises.testing.signIn
import ai.moises.ui.MainActivity
import ai.moises.ui.closeActivities
import ai.moises.ui.launch
import ai.moises.ui.waitFor
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The signed-in user's start identifies the user to the analytics clients the started app registered. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsManagerTest {

    @After
    fun close() = closeActivities()

    @Test
    fun `after the signed-in user's start, events reach Firebase Analytics under the user's id`() {
        val uid = signIn()
        launch(MainActivity::class.java)

        // The event is logged again on every poll, so a later log line can carry the id once the
        // start has identified the user.
        waitFor("an event under the user's id") {
            AnalyticsManager.logEvent(ExceptionEvent("AnalyticsManagerTest", IllegalStateException("offline")))
            // Only the newest handled_fail line is checked.
            ShadowLog.getLogsForTag("FirebaseAnalytics").last { "handled_fail" in it.msg }.msg.endsWith(" user $uid")
        }
    }
}
