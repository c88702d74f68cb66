package ai.moises.ui

import kotlinx.coroutines.flow.collectLatest

private suspend fun MainActivityViewModel.setupIsNewPaywallOnMobile() =
    getNewPaywallMobileInteractor.shouldShowNewPaywall().collectLatest {
        userLoggedInState.setNewPaywall(it)
    }
