/*
 * Shares the upgradability flow as state in the given scope and feeds each value to the state
 * collector.
 */
package ai.moises.ui.mixerhost

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn

private suspend fun MixerHostViewModel.setupUpgradabilityState(scope: CoroutineScope) {
    dispatchers.upgradabilityState()
        .stateIn(scope)
        .collect(
            MixerHostStateCollector(this, 11)
        )
}
