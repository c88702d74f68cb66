/*
 * Links the user ID to AppsFlyer through identify. This client logs no events and has no start
 * step.
 */
package ai.moises.analytics.analyticsclient

import ai.moises.analytics.AnalyticsEvent
import android.content.Context
import com.appsflyer.AppsFlyerLib
import java.lang.ref.WeakReference

class AppsFlyerClient : AnalyticsTracker {

    var contextRef: WeakReference<Context>? = null

    override fun register(event: AnalyticsEvent) {
        // Do not register events in this client.
    }

    override suspend fun identify(userId: String?, config: AnalyticsConfig?) {
        // Identification is skipped when no context was set or the referenced context has already
        // been collected.
        val context = contextRef?.get() ?: return
        AppsFlyerLib.getInstance().setCustomerIdAndLogSession(userId, context)
    }

    override fun start() {
        /* nothing to do */
    }
}
