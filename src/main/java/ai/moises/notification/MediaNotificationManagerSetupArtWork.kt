package ai.moises.notification

import ai.moises.R
import ai.moises.analytics.AnalyticsUtils
import ai.moises.extension.loadBitmap
import kotlin.coroutines.cancellation.CancellationException

/**
 * Suspends while loading. CancellationException is rethrown so that cancellation is not logged
 * here.
 */
internal suspend fun MediaNotificationManager.loadArtWork() {
    // On failure the previous artwork is kept and the error is only reported
    try {
        artwork = loadBitmap(playerService.applicationContext, R.drawable.notification_artwork)
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        AnalyticsUtils.logException("getInstance(...)", exception)
    }
}
