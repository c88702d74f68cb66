/*
 * Turns an Android Uri into a deep-link action and posts it to deepLinkResult; failures, including
 * a malformed URI, are logged rather than thrown.
 */
package ai.moises.ui

import ai.moises.analytics.AnalyticsUtils
import android.net.Uri
import java.net.URI

internal suspend fun MainActivityViewModel.processDataUri(uri: Uri) {
    try {
        val javaUri = URI.create(uri.toString())
        val deepLinkAction = deepLinkProcessor.process(javaUri)
        // A null action leaves deepLinkResult unchanged.
        if (deepLinkAction != null) {
            deepLinkResult.setValue(deepLinkAction)
        }
    } catch (e: Exception) {
        AnalyticsUtils.logThrowable("getInstance(...)", e)
    }
}
