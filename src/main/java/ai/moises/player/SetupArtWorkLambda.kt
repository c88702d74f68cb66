/*
 * Puts a default artwork bitmap from the music drawable into playbackStateFlow, but only when it
 * holds no bitmap yet.
 */
package ai.moises.player

import ai.moises.R
import ai.moises.analytics.AnalyticsUtils
import ai.moises.extension.loadBitmap
import android.content.Context

internal class SetupArtWorkLambda(
    private val playerSession: PlayerMediaSession, private val context: Context
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Any exception from loading or storing the bitmap is logged to analytics and not
        // rethrown, so the caller keeps running.
        try {
            if (playerSession.playbackStateFlow.value != null) return
            val default = loadBitmap(context, R.drawable.music)
            val bitmapPlayerPlaceholder = playerSession.playbackStateFlow
            bitmapPlayerPlaceholder.value = default
        } catch (exception: Exception) {
            AnalyticsUtils.logException("getInstance(...)", exception)
        }
    }
}
