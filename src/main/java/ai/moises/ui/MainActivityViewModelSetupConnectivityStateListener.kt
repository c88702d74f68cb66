/*
 * Collects the shared connectivity state flow into a MainActivityStateCollector and suspends until
 * collection ends.
 */
package ai.moises.ui

import ai.moises.utils.ConnectivityMonitor

suspend fun MainActivityViewModel.setupConnectivityStateListener() {
    ConnectivityMonitor.connectivityStateFlowReadOnly.collect(
        MainActivityStateCollector(this, 2)
    )
}
