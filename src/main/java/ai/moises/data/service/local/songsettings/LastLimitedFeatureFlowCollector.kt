/*
 * Maps each Preferences snapshot to the task's last limited feature, using the key that
 * PaywallsStateStore builds.
 */
package ai.moises.data.service.local.songsettings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LastLimitedFeatureFlowCollector(
    private val collector: FlowCollector<LimitedFeatures?>,
    private val store: PaywallsStateStore,
    private val taskId: String
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing entry is read as an empty string and looked up like any other; a value with no
        // matching feature emits null.
        val feature = value[store.buildPaywallKey(taskId)].orEmpty()
        collector.emit(LimitedFeatures.values().find { it.value == feature })
    }
}
