/*
 * Lazily obtains one shared FirebaseAnalytics from the default FirebaseApp's context and caches it
 * in analytics.
 */
package app.analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHolder {
    @Volatile
    @JvmField
    var analytics: FirebaseAnalytics? = null

    @JvmField
    val lock = Any()

    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics = analytics ?: synchronized(lock) {
        // Rechecked under lock, so callers racing on the first call store only one instance.
        analytics ?: FirebaseAnalytics.getInstance(
            FirebaseApp.getInstance().applicationContext
        ).also { analytics = it }
    }
}
