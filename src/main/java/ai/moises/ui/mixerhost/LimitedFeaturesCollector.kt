/*
 * Forwards each LimitedFeatures value collected from a flow into the limitedFeature property of
 * the LockedSectionState it was given.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.service.local.songsettings.LimitedFeatures
import ai.moises.ui.common.LockedSectionState
import kotlinx.coroutines.flow.FlowCollector

class LimitedFeaturesCollector(
    val host: LockedSectionState
): FlowCollector<LimitedFeatures> {

    override suspend fun emit(value: LimitedFeatures) {
        host.limitedFeature = value
    }
}
