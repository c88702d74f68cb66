/*
 * Reloads the user when connectivity becomes available, unless the current value equals
 * PausedSession while deferredFlag is still false; other states are ignored.
 */
package ai.moises.ui

import ai.moises.data.PausedSession
import ai.moises.utils.ConnectivityState
import kotlin.jvm.internal.Lambda

internal class ConnectivityStateObserver(private val activity: MainActivity) : Lambda<Unit>(1), Function1<ConnectivityState?, Unit> {
    override fun invoke(connectivityState: ConnectivityState?) {
        if (connectivityState == ConnectivityState.AVAILABLE) {
            if (activity.mainViewModel.currentUserLiveData.d() != PausedSession || activity.deferredFlag) {
                activity.mainViewModel.reloadUser()
            }
            // This is set on every available event, so a later one reloads even a paused session.
            activity.deferredFlag = true
        }
    }
}
