/*
 * Works as a flow collector that reduces each emitted feature list to the notification flag and
 * passes it downstream.
 */
package ai.moises.domain.playlistsprovider

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.featureconfig.FeatureConfig
import kotlinx.coroutines.flow.FlowCollector

/** Extracts the [AppFeatureConfig.InternalAppNotification] flag from the full feature list. */
class NotificationFeatureFlagCollector(
    val downstream: FlowCollector<Boolean?>
) : FlowCollector<List<FeatureConfig<*>>> {
    override suspend fun emit(value: List<FeatureConfig<*>>) {
        // The first matching key wins, and a missing entry or a non-Boolean value yields null.
        val flag = value.firstOrNull { it.key == AppFeatureConfig.InternalAppNotification.key }?.value as? Boolean
        downstream.emit(flag)
    }
}
