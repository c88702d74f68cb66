/*
 * Keeps monitor.cachedItems in step with the networks the system reports. It publishes
 * ConnectivityState.AVAILABLE while at least one network remains and UNAVAILABLE once none do.
 */
package ai.moises.utils

import android.net.ConnectivityManager
import android.net.Network

internal class ConnectivityCallback(private val monitor: ConnectivityMonitor) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        monitor.cachedItems.add(network)
        ConnectivityMonitor.connectivityStateFlow.value =
            if (monitor.cachedItems.isNotEmpty()) ConnectivityState.AVAILABLE
            else ConnectivityState.UNAVAILABLE
    }

    /**
     * Losing one of two networks leaves one cached, so the state stays AVAILABLE.
     */
    override fun onLost(network: Network) {
        super.onLost(network)
        monitor.cachedItems.remove(network)
        ConnectivityMonitor.connectivityStateFlow.value =
            if (monitor.cachedItems.isNotEmpty()) ConnectivityState.AVAILABLE
            else ConnectivityState.UNAVAILABLE
    }
}
