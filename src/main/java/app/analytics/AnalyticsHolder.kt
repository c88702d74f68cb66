package app.analytics

import app.firebase.FirebaseAppHolder
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHolder {
    @Volatile
    @JvmField
    var analytics: FirebaseAnalytics? = null

    @JvmField
    val lock = Any()

    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics = analytics ?: synchronized(lock) {
        analytics ?: FirebaseAnalytics.getInstance(
            FirebaseAppHolder.getInstance().also { it.checkValid() }.context
        ).also { analytics = it }
    }
}
