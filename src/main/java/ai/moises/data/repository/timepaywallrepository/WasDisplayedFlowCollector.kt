/*
 * Maps each Preferences snapshot to the boolean stored under the task id and passes it downstream.
 */
package ai.moises.data.repository.timepaywallrepository

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class WasDisplayedFlowCollector(
    private val downstream: FlowCollector<Boolean>,
    private val taskId: String,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val key = booleanPreferencesKey(taskId)
        // A missing key reads as false, so a task never written yet emits false.
        val wasDisplayed = value[key] ?: false
        downstream.emit(wasDisplayed)
    }
}
