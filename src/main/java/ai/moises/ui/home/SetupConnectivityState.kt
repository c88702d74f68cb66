/*
 * Collects connectivity changes on the view model's scope and copies them into isDeviceOnline.
 * While online, it also refreshes the force-update check and priority banners. Subscription status
 * updates on every change.
 */
package ai.moises.ui.home

import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.ConnectivityState
import kotlinx.coroutines.flow.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun HomeViewModel.setupConnectivityState() {
    ConnectivityMonitor.connectivityStateFlowReadOnly.map { it == ConnectivityState.AVAILABLE }.onEach { online ->
        isDeviceOnline.value = online
        if (online) {
            val userToken = userToken.value
            // The force-update check needs a non-empty token and runs in its own coroutine.
            if (!userToken.isNullOrEmpty()) viewModelScope.launch {
                checkForceUpdateVersion()
            }
            fetchPriorityBanners()
        }
        updateFullSubscriptionStatus()
    }.launchIn(viewModelScope)
}
