package ai.moises.notification

import ai.moises.R
import ai.moises.analytics.AnalyticsUtils
import ai.moises.extension.loadBitmap

/**
 * Suspends while loading. CancellationException is an Exception, so cancellation is also caught
 * and logged here.
 */
internal suspend fun MediaNotificationManager.loadArtWork() {
    // On failure the previous artwork is kept and the error is only reported
    try {
        artwork = loadBitmap(playerService.applicationContext, R.drawable.notification_artwork)
    } catch (exception: Exception) {
        AnalyticsUtils.logException("getInstance(...)", exception)
    }
}
