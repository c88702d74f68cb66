/*
 * Forwards analytics events to Firebase Analytics and keeps the Analytics and Crashlytics user IDs
 * in step. start clears both IDs and identify sets both, with a null user becoming an empty
 * Crashlytics ID.
 */
package ai.moises.analytics.analyticsclient

import ai.moises.analytics.AnalyticsEvent
import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.analytics.AnalyticsHolder

class FirebaseClient : AnalyticsTracker {

    companion object {
        /**
         * Events with a name in this list are dropped before anything is sent.
         */
        val excludedEvents = listOf(
            "abtest_control"
        )
    }

    override fun register(event: AnalyticsEvent) {
        try {
            if (event.name in excludedEvents) return

            val eventName = event.name
            // Copying lets the int-array rewrite below leave the event's own bundle untouched.
            val eventParams = Bundle(event.bundle)

            // Firebase does not accept int arrays as parameters, so they are sent as text
            eventParams.keySet()
                ?.forEach { key ->
                    val value = eventParams.get(key)
                    // For example, an IntArray [1, 2, 3] is replaced by the string "1, 2, 3" under
                    // the same key.
                    if (value is IntArray) {
                        eventParams.putString(key, value.joinToString())
                    }
                }
            AnalyticsHolder.getAnalytics().logEvent(eventName, eventParams)
        } catch (error: OutOfMemoryError) {
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    override fun start() {
        AnalyticsHolder.getAnalytics().setUserId(null)
        FirebaseCrashlytics.getInstance().setUserId("")
    }

    override suspend fun identify(userId: String?, config: AnalyticsConfig?) {
        AnalyticsHolder.getAnalytics().setUserId(userId)
        FirebaseCrashlytics.getInstance().setUserId(userId ?: "")
    }
}
