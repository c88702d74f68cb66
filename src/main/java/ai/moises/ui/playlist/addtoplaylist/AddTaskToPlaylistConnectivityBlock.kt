/*
 * Suspends while collecting connectivity states, handing each one to a ConnectivityStateCollector
 * bound to this view model.
 */
package ai.moises.ui.playlist.addtoplaylist

import ai.moises.utils.ConnectivityMonitor

internal suspend fun AddTaskToPlaylistViewModel.setupConnectivityUpdateBlock() {
    ConnectivityMonitor.connectivityStateFlowReadOnly.collect(ConnectivityStateCollector(this))
}
