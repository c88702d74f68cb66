/*
 * Forwards each new-paywall flow value to onNewPaywallOnMobile, suspending while collecting.
 */
package ai.moises.ui.mixerhost

import kotlinx.coroutines.flow.collect

internal suspend fun MixerHostViewModel.setupIsNewPaywallOnMobile() = shouldShowNewPaywallInteractor
    .invoke().collect(this::onNewPaywallOnMobile)
