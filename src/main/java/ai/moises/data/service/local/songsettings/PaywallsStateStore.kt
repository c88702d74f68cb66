/*
 * Stores, clears and observes the last limited feature used for each task, saved as the feature's
 * string value under one key per task id. Writes and removal go through DataStore.edit, and
 * lastLimitedFeatureUsed maps each data snapshot through LastLimitedFeatureFlowCollector.
 */
package ai.moises.data.service.local.songsettings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

class PaywallsStateStore(private val dataStore: DataStore<Preferences>) {
    /**
     * The writes, the removal and the collector all build the key here, so they agree; task "t1"
     * gives "paywalls_state_key_t1".
     */
    fun buildPaywallKey(taskId: String) =
        stringPreferencesKey("paywalls_state_key_$taskId")

    suspend fun setLastLimitedFeatureUsed(taskId: String, state: LimitedFeatures) {
        dataStore.edit { it[buildPaywallKey(taskId)] = state.value }
    }

    suspend fun removeLastLimitedFeatureUsed(taskId: String) {
        dataStore.edit { it.remove(buildPaywallKey(taskId)) }
    }

    fun lastLimitedFeatureUsed(taskId: String): kotlinx.coroutines.flow.Flow<LimitedFeatures?> =
        kotlinx.coroutines.flow.flow { dataStore.data.collect(LastLimitedFeatureFlowCollector(this, this@PaywallsStateStore, taskId)) }
}
