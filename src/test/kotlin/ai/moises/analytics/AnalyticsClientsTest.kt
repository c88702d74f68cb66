/*
 * Signs a user in, logs one named event, then checks Firebase's log and that user's stored
 * conversions on the backend.
 */
package ai.moises.analytics

import ai.moises.testing.backendState
import ai.moises.testing.idleUntil
import ai.moises.testing.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** An event reaches the clients the started app registered (Firebase's log, the backend's conversions). */
@RunWith(RobolectricTestRunner::class)
class AnalyticsClientsTest {
    @Test
    fun `a named event reaches Firebase Analytics and the backend's experiment conversions`() {
        val uid = signIn()
        AnalyticsManager.logEvent(NewPaywallAbTestEvent.AB_TEST_NEW_PAYWALL)

        // Exactly one matching log line must appear, so a doubled send fails too.
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").count { "ab_test_new_paywall" in it.msg })
        fun conversions() = backendState().getJSONObject("users").optJSONObject(uid)?.optJSONArray("conversions")
        // The conversion may reach the backend state later, so this waits with idleUntil instead
        // of reading once.
        assertTrue(idleUntil { (conversions()?.length() ?: 0) > 0 })
        assertEquals("ab_test_new_paywall", conversions()!!.getJSONObject(0).getString("metricName"))
    }
}
