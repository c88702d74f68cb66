package ai.moises.analytics

import ai.moises.analytics.analyticsclient.AnalyticsConfig
import ai.moises.analytics.analyticsclient.AnalyticsTracker
import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsManagerTest {

    private class RecordingClient(private val log: MutableList<String>, private val tag: String) : AnalyticsTracker {
        override fun register(event: AnalyticsEvent) {
            log += "$tag:${event.name}:${event.bundle.getString("location")}"
        }

        override suspend fun identify(userId: String?, config: AnalyticsConfig?) {
            log += "$tag:identify:$userId:${config?.withLifecycleEvents}"
        }

        override fun start() {
            log += "$tag:start"
        }
    }

    // The client list is process-wide: the clients the started app registered come back after.
    private val appClients = AnalyticsManager.listeners.toList()

    @After
    fun restoreClients() {
        AnalyticsManager.listeners.clear()
        AnalyticsManager.listeners.addAll(appClients)
    }

    @Test
    fun eventsIdentityAndResetReachEveryClientInOrder() = runBlocking {
        val log = mutableListOf<String>()
        AnalyticsManager.clients += RecordingClient(log, "a")
        AnalyticsManager.clients += RecordingClient(log, "b")

        AnalyticsManager.register(ExceptionEvent("SearchFragment.getTaskTracks", IllegalStateException("offline")))
        AnalyticsManager.track(NewPaywallAbTestEvent.AB_TEST_NEW_PAYWALL)
        AnalyticsManager.setup("user-1", AnalyticsConfig(true))
        AnalyticsManager.start()

        assertEquals(
            listOf(
                "a:handled_fail:SearchFragment.getTaskTracks", "b:handled_fail:SearchFragment.getTaskTracks",
                "a:ab_test_new_paywall:null", "b:ab_test_new_paywall:null",
                "a:identify:user-1:true", "b:identify:user-1:true",
                "a:start", "b:start",
            ),
            log,
        )
    }
}
