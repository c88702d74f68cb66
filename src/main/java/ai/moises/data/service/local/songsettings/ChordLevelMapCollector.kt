/*
 * Turns each Preferences snapshot into a ChordLevel for the wrapped collector by reading the name
 * stored under the given key, and emits null when the key is absent.
 */
package ai.moises.data.service.local.songsettings

import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.model.ChordLevelEntity
import ai.moises.domain.model.ChordLevel
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ChordLevelMapCollector(
    private val collector: FlowCollector<ChordLevel?>,
    private val key: Preferences.Key<String>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Matching ignores case, and a name with no matching entity gives null instead of an
        // error.
        val cl = value[key]?.let { name ->
            ChordLevelEntity.values().find { it.name.equals(name, ignoreCase = true) }
        }?.let {
            ModelMapper.ChordLevelMapper.map(null, it) as ChordLevel?
        }
        collector.emit(cl)
    }
}
