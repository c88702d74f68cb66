/*
 * Reacts only to a ConnectivityError: it shows the activity's no-connection message and registers
 * an analytics event carrying the error.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.analytics.AnalyticsEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.ui.MainActivity
import ai.moises.utils.ConnectivityError

internal class CheckConnectionErrorAction(
    private val fragment: PlaylistFragment,
) : (Exception?) -> Unit {

    override fun invoke(error: Exception?) {
        if (error is ConnectivityError) {
            // When mainActivity is null the message is skipped, but the event is still registered.
            fragment.mainActivity?.showNoConnectionMessage()

            val event = AnalyticsEvent(
                "PlaylistFragment.exceptionConnectivityError",
                error,
            )
            AnalyticsManager.register(event)
        }
    }

}
