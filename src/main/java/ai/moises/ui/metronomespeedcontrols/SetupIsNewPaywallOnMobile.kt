/*
 * Keeps the new-paywall flag current, with a null emission treated as false.
 */
package ai.moises.ui.metronomespeedcontrols

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MetronomeSpeedControlsViewModel.setupIsNewPaywallOnMobile() {
    getNewPaywallMobileInteractor().collectLatest {
        collectIsNewPaywall(it == true)
    }
}
