/*
 * Mirrors the new-paywall flow into _newPaywallState, treating null as false.
 */
package ai.moises.ui

import kotlinx.coroutines.flow.collectLatest

private suspend fun MainActivityViewModel.setupIsNewPaywallOnMobile() =
    getNewPaywallMobileInteractor().collectLatest {
        _newPaywallState.value = it == true
    }
