/*
 * Turns each Preferences snapshot into the global simplified flag and forwards it downstream; an
 * absent key is emitted as false.
 */
package ai.moises.data.service.local.chordnotation

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class GlobalIsSimplifiedMapper(
    val downstream: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val isSimplified = value[ChordNotationService.isSimplifiedKey] ?: false
        downstream.emit(isSimplified)
    }
}
